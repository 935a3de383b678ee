package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.communication.filter.DataFilter;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.commons.treeviewer.Tree;

/**
 * @generated
 */
@Tree ( parents = { "default" }, extendedClasses = {DataFilter.class} )

public class DataFilterItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.DataFilterItem";

	@Override
	public String getText(Object element) {
		return PrintService.instance.print(element);
	}

	@Override
	public String getImageName(Object dataFilter) {
		return "/icons/full/obj16/DataFilter.gif";
	}
}
