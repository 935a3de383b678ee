/*
 * Adds no members to ECUElectronicsController and inherits its CanBeDisabled setter unchanged.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.ecuelectronics;

public class DiscreteECUElectronicsController extends ECUElectronicsController {

}
