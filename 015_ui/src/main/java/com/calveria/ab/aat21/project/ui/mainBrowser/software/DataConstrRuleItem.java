package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.globalconstraints.DataConstrRule;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * @generated
 */
@Tree ( parents = { "default" }, extendedClasses = {DataConstrRule.class} )

public class DataConstrRuleItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.DataConstrRuleItem";

	@Override
	public String getText(Object element) {
		return UiUtil.getText(element);
	}

	@Override
	public String getImageName(Object dataConstrRule) {
		return "/icons/full/obj16/DataConstrRule.gif";
	}
}
