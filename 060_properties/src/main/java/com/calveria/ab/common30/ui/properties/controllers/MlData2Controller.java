/*
 * Adds no members; all behaviour comes from MlDataModel2Controller unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class MlData2Controller extends MlDataModel2Controller {}
