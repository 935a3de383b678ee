/*
 * Labels ComMgrUserNeeds nodes with the name and path built by IdentifiableUtil30.getNameAndPath.
 * The cast fails for an object of any other type.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.serviceneeds.ComMgrUserNeeds;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

public class ComMgrUserNeedsItem extends AbstractItem {

	@Override
	public String getText(Object o) {
		return IdentifiableUtil30.getNameAndPath((ComMgrUserNeeds)o);
	}
}
