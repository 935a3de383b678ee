/*
 * Declares no members and inherits all behaviour from ECUElectronicsController unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class DiscreteECUElectronicsController extends ECUElectronicsController {

}
