/*
 * Tree item for PowerDriverHWElement objects: the label is delegated entirely to UiUtil.getText,
 * and every element shares the generic trelement icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.ecuelectronics.PowerDriverHWElement;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents= {"default"}, extendedClasses = { PowerDriverHWElement.class })
public class PowerDriverHWElementItem extends AbstractItem {

	public static final String ID= "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.PowerDriverHWElementItem";

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}


	// The icon path is fixed and does not depend on the element.
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
