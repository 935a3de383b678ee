/*
 * Tree item for record elements that supplies only a label, taken from UiUtil.getText. Icons,
 * children and actions are left to whatever AbstractItem provides.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.datatypes.RecordElement;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(extendedClasses=RecordElement.class, parents="default")
public class RecordElementItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.RecordElementItem";
	
	/**
	 * Same label helper as the record type item, so records and their elements are named the same
	 * way.
	 */
	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
	
}
