/*
 * Adds nothing of its own to the generic frame controller.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

public class FlexrayFrameController extends FrameController
{

}
