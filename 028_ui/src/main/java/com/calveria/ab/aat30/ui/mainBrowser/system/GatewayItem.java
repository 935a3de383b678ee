/*
 * Labels a gateway tree node as its short name followed, in parentheses, by the name and path of
 * the ECU it belongs to.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4multiplatform.Gateway;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

public class GatewayItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		Gateway gtw = (Gateway) object;
		return gtw.getShortName() + " (" + IdentifiableUtil30.getNameAndPath(gtw.getEcu()) + ")";
	}

}
