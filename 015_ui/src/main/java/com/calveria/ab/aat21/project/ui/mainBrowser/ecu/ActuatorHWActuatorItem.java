/*
 * Tree node for ActuatorHW elements under the default parent, labelled with the element's short
 * name and shown with a fixed element icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.sensoractuator.ActuatorHW;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(
    parents = "default",
    extendedClasses = ActuatorHW.class
)
public class ActuatorHWActuatorItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ActuatorHWActuatorItem";
	
	@Override
	public String getText(Object object)  {
		// The cast means any element that is not an ActuatorHW throws ClassCastException.
		ActuatorHW actuatorHW = (ActuatorHW)object;
		return actuatorHW.getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
