/*
 * Adds no members; all behaviour comes from MlDataModel3Controller unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class MlData3Controller extends MlDataModel3Controller {}
