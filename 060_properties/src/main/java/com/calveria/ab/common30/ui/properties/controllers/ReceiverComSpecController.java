package com.calveria.ab.common30.ui.properties.controllers;

/**
* Autosar Model class ReceiverComSpec.
*/
public class ReceiverComSpecController extends RPortComSpecController {
}
