/*
 * Adds nothing to FrameController, so CAN frames use its inherited property handling unchanged.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

public class CanFrameController extends FrameController {
}
