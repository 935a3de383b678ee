/*
 * Gives Measurable model objects a label through UiUtil.getText and a single fixed icon path; it
 * overrides neither getChildren nor getActions.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.measurementproperty.Measurable;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(
		extendedClasses= Measurable.class,
		parents="default"
)
public class MeasurableItem extends AbstractItem {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.MeasurableItem"; //$NON-NLS-1$

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	@Override
	public String getImageName(Object element) {
		// The argument is ignored, so every element gets this same path.
		return "/icons/full/obj16/Measurable.gif";
	}
}
