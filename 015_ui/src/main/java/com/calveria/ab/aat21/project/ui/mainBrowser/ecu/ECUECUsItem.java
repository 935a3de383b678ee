/*
 * Supplies the tree node for an ECU, labelled with its short name and shown with an ECU icon; the
 * ECU category items name this class as their parent.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.ECU;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = ECU.class, priority = 700)
public class ECUECUsItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUECUsItem";

	@Override
	public String getText(Object object) {
		return ((ECU) object).getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ECU.gif";
	}

}
