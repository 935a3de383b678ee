/*
 * Category node under a frame that shows the frame's PDU-to-frame mappings, returning the
 * collection from getPduToFrameMappings unchanged.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.Frame;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class PdusToFrameCategory extends AbstractItem {
	
	public Collection<?> getChildren(Object object) {
		Frame frame = (Frame) object;
		return frame.getPduToFrameMappings();
	}

}
