/*
 * Labels a gateway instance by the reference name of the gateway it points to, obtained through
 * IdentifiableUtil21, not by the instance's own name.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.GatewayInstance;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

public class GatewayInstanceGatewayinstancesItem extends AbstractItem
{
  @Override
  public String getText(Object object) {
	  GatewayInstance gi = (GatewayInstance) object;
	  return IdentifiableUtil21.getRefName(gi.getGateway());
  }
}
