/*
 * Declares an empty subclass, inheriting all behaviour from SwVariableRefProxyController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class DataPrototypeRefController extends SwVariableRefProxyController {
}
