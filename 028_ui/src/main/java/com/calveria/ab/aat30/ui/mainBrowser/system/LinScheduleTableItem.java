/*
 * Labels a LinScheduleTable node with its short name; the children and actions come from
 * AbstractItem.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lincommunication.LinScheduleTable;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class LinScheduleTableItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		LinScheduleTable linScheduleTable = (LinScheduleTable) object;
		return linScheduleTable.getShortName();
	}

}
