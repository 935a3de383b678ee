/*
 * Tree item for CCU objects under the default parent, labelled through UiUtil.getText; unlike its
 * sibling items it overrides no image name.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.CCU;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents="default", extendedClasses=CCU.class)
public class CCUItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.CCUItem";

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
}
