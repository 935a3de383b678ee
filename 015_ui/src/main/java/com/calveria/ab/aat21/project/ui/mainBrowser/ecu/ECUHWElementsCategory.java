/*
 * Provides a fixed "HW Elements" folder node with a folder icon under the ECU item;
 * ECUECUElectronicsCategory names it as one of its two parents.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUECUsItem", priority = 100)
public class ECUHWElementsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUHWElementsCategory";

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "HW Elements";
	}
}
