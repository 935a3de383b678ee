/*
 * Labels an ISignalToIPduMapping node with its short name; the children and actions come from
 * AbstractItem.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class ISignalToIPduMappingItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((ISignalToIPduMapping) object).getShortName();
	}

}
