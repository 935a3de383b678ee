/*
 * Declares a controller that adds no members; all behaviour comes from SwCalprmRefProxyController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class ArCalprmRefController extends SwCalprmRefProxyController {
}
