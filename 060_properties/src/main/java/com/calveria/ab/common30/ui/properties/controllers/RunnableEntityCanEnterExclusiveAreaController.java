package com.calveria.ab.common30.ui.properties.controllers;

/**
* Autosar Model class RunnableEntityCanEnterExclusiveArea.
*/
public class RunnableEntityCanEnterExclusiveAreaController extends ARObjectController {
}
