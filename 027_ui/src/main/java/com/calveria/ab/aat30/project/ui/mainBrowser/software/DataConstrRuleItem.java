/*
 * Shows a DataConstrRule with a label from UiUtil.getText and a fixed DataConstrRule icon; it
 * defines nothing else, so children and actions are whatever AbstractItem supplies.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.globalconstraints.DataConstrRule;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * TreeViewer decorator for {@link DataConstrRule}.
 */
@Tree(parents = { "default" }, extendedClasses = { DataConstrRule.class })
public class DataConstrRuleItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.DataConstrRuleItem";
	
	public String getText(final Object object) {
		return UiUtil.getText(object);
	}
	
	@Override
	public String getImageName(Object object) {
		return "/icons/full/obj16/DataConstrRule.gif";
	}
}
