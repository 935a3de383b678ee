/*
 * Declares no members of its own, so every behavior comes from SwCalprmRefProxyController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class swCalprmRefController extends SwCalprmRefProxyController {

}
