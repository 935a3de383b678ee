/*
 * Folder node labelled HW Elements under an ECU item or the given ID path.
 * ECUECUElectronicsCategory lists this ID in its parents.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = {
		ECUECUsItem.ID,
		"{" + "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem" + ","
				+ "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.AUTOSARECUCategory" + ','
				+ ECUECUsItem.ID + "}" }, priority = 100)
public class ECUHWElementsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUHWElementsCategory";

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "HW Elements";
	}

	// This folder always returns true here, while the other categories shown do not override it.
	public boolean isSortedAlphabetically() {
		return true;
	}

}
