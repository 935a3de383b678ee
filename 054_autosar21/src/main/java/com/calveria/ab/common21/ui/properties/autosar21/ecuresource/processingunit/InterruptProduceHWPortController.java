/*
 * Adds no behaviour; these ports use the inherited interrupt port handling.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.processingunit;

public class InterruptProduceHWPortController extends InterruptHWPortController {

}
