/*
 * Adds no members; all behaviour comes from ARObjectController unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class MixedContent5Controller extends ARObjectController {}
