/*
 * Adds no members and shares MlDataModel3Controller with MlData3Controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class MlData3pController extends MlDataModel3Controller {}
