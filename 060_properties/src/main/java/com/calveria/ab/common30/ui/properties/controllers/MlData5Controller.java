/*
 * Adds no members; all behaviour comes from MlDataModel5Controller unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class MlData5Controller extends MlDataModel5Controller {}
