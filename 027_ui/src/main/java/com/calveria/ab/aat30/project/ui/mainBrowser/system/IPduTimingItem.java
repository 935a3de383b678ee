/*
 * Shows an IPdu timing specification with the fixed label "I-PDU Timing" and its own icon. Its
 * children are those of the cyclic, event-controlled and request-controlled timings that are set,
 * in that order.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents = "default", extendedClasses = IPduTiming.class)
public class IPduTimingItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.IPduTimingItem";

	@Override
	public String getText(Object object) {
		return "I-PDU Timing";
	}

	public Collection<?> getChildren(Object object) {
		IPduTiming pduTiming = (IPduTiming) object;
		List<ARObject> result = new ArrayList<ARObject>();
		// Unset timings are left out, so a specification with only cyclic and request-controlled
		// timing yields two children, and one with none yields an empty list.
		if (pduTiming.getCyclicTiming()!=null) result.add(pduTiming.getCyclicTiming());
		if (pduTiming.getEventControlledTiming()!=null) result.add(pduTiming.getEventControlledTiming());
		if (pduTiming.getRequestControlledTiming()!=null) result.add(pduTiming.getRequestControlledTiming());
		return result;
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/"+"IPduTiming.gif";
	}
}
