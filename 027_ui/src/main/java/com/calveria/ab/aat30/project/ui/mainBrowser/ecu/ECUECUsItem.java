/*
 * Tree item for an ECU itself: it shows the ECU's short name and the ECU icon. extendedClasses
 * ties it to ECU objects, and the sibling categories use its ID as a parent.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default",
		"{" + "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem" + ","
				+ "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.AUTOSARECUCategory" + "}" }, extendedClasses = ECU.class)
public class ECUECUsItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUECUsItem";

	@Override
	public String getText(Object object) {
		return ((ECU) object).getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ECU.gif";
	}

}
