/*
 * Gives every ClientServerConnectorComSpec the fixed label "ClientServerConnectorComSpec" and
 * falls back to the inherited AbstractItem text for any other object.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.communication.ClientServerConnectorComSpec;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class ClientServerConnectorComSpecItem extends AbstractItem {
  @Override
  public String getText(Object object) {
    if (object instanceof ClientServerConnectorComSpec) {
      return "ClientServerConnectorComSpec";
    }
    return super.getText(object);
  }
}
