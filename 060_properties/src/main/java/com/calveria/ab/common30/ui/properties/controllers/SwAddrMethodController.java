/*
 * Adds no members; behaviour is inherited from ARElementController unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SwAddrMethodController extends ARElementController {

}
