/*
 * Property controller for IPduPort objects; all its behavior comes from
 * CommConnectorPortController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class IPduPortController extends CommConnectorPortController {
}
