/*
 * Adds no members; all behaviour comes from IdentifiableController unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class MemorySectionController extends IdentifiableController {}
