/*
 * Tree node for ADC elements under the default parent, labelled through the shared UiUtil helper
 * and drawn with a fixed element icon; ADCPortsCategory hangs beneath it by naming this class's ID
 * as its parent.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.peripherals.ADC;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(
    parents = "default",
    extendedClasses = ADC.class
)
public class ADCItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ADCItem";
	
	@Override
	public String getText(Object object)  {
		return UiUtil.getText(object);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
