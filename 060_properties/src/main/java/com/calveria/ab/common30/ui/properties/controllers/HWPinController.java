/*
 * Pin properties rely wholly on inherited IdentifiableController behaviour.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class HWPinController extends IdentifiableController {
}
