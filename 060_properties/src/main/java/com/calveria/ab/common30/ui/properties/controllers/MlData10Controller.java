/*
 * Adds no members; all behaviour comes from MlDataModel10Controller unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class MlData10Controller extends MlDataModel10Controller {}
