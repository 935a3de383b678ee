/*
 * Adds no members; all behaviour comes from MlDataModel4Controller unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class MlData4Controller extends MlDataModel4Controller {}
