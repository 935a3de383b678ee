/*
 * Shows a DataFilter node whose label is produced by PrintService rather than UiUtil, so its text
 * is whatever the print service renders for the filter, next to a fixed DataFilter icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.filter.DataFilter;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = { DataFilter.class })
public class DataFilterItem extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.DataFilterItem";

	@Override
	public String getText(final Object object) {
		return PrintService.instance.print(object);
	}

	@Override
	public String getImageName(Object object) { 
		return "/icons/full/obj16/DataFilter.gif";
	}

}
