package com.calveria.ab.common30.ui.properties.controllers;

/**
* Autosar Model class RecordElementRef.
*/
public class RecordElementRefController extends SwVariableRefProxyController {
}
