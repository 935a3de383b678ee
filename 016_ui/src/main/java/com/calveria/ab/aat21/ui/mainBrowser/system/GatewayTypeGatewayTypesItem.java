/*
 * Labels a gateway type node with the model element's short name; any object other than a
 * GatewayType makes the cast fail.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communication.GatewayType;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class GatewayTypeGatewayTypesItem extends AbstractItem {
	
	@Override
	public String getText(Object object){
		return ((GatewayType)object).getShortName();
	}

}
