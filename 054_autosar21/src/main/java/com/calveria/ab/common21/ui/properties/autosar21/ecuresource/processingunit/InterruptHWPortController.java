/*
 * Adds nothing itself; it groups the interrupt port controllers under the hardware port
 * controller.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.processingunit;

import com.calveria.ab.common21.ui.properties.autosar21.ecuresource.HWPortController;

public class InterruptHWPortController extends HWPortController {

}
