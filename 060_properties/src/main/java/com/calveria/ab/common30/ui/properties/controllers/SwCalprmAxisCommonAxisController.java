/*
 * Adds nothing; it behaves exactly like SwCalprmAxisAxisController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SwCalprmAxisCommonAxisController extends SwCalprmAxisAxisController {
}
