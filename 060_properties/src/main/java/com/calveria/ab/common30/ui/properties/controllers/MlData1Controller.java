/*
 * Adds no members; all behaviour comes from MlDataModel1Controller unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class MlData1Controller extends MlDataModel1Controller {}
