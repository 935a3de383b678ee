/*
 * Gives each record element a tree node with a fixed icon and the generic UiUtil label; no
 * children or actions are defined here.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.datatypes.RecordElement;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(
	parents="default", extendedClasses={RecordElement.class}
)
public class RecordElementItem extends AbstractItem
{
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RecordElementItem";

	public String getText(Object o)
	{
		return UiUtil.getText(o);
	}

	public String getImageName(Object element)
	{
		return "/icons/full/obj16/RecordElement.gif";
	}

}
