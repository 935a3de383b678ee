/*
 * Tree item that attaches to the default parent for every HeapUsage object, takes its label from
 * UiUtil.getText and always shows the fixed HeapUsage icon; it defines no children or actions
 * here.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.heapusage.HeapUsage;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = HeapUsage.class)
public class AbstractHeapUsageHeapUsageItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.AbstractHeapUsageHeapUsageItem";

	public AbstractHeapUsageHeapUsageItem() {
		super();
	}

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/HeapUsage.gif";
	}

}
