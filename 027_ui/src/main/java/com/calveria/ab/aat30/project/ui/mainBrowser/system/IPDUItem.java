/*
 * Shows an IPdu below signal IPdu nodes, labelled by its short name. Only a signal IPdu with a
 * timing specification has a child, that single timing. In every other case getChildren returns
 * null rather than an empty list, so anything reading the children has to expect null.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.system.SignalIPduItem", extendedClasses = IPdu.class)
public class IPDUItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.IPDUItem";

	@Override
	public String getText(Object object) {
		return ((IPdu) object).getShortName();
	}

	public Collection<?> getChildren(Object object) {
		IPdu ipdu = (IPdu) object;
		if (ipdu instanceof SignalIPdu) {
			SignalIPdu signalIPdu = (SignalIPdu) ipdu;
			if (signalIPdu.getIPduTimingSpecification()!=null) {
				return Arrays.asList(new IPduTiming[] {signalIPdu.getIPduTimingSpecification()});
			}
		}
		return null;
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/" + "IPdu.gif";
	}
}
