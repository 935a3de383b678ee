/*
 * Tree node for LinScheduleTable objects under the "default" parent, labelled with the table's
 * short name.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lincommunication.LinScheduleTable;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = {
		LinScheduleTable.class })
public class LinScheduleTableItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.system.LinScheduleTableItem";

	public String getText(Object object) {
		// The cast is unchecked, so only LinScheduleTable instances may reach this method.
		LinScheduleTable linScheduleTable = (LinScheduleTable) object;
		return linScheduleTable.getShortName();
	}

}
