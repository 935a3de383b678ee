/*
 * Browser tree item labelled with the short name of a CommunicationMatrixType.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communication.CommunicationMatrixType;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class CommunicationMatrixTypeCommMatrixItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((CommunicationMatrixType) object).getShortName();
	}

}
