/*
 * Category node under an ECU software composition whose children are exactly the connectors the
 * composition returns, in that order.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.services.EcuSwComposition;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class EcuSwCompositionConnectionsCategory extends AbstractItem {

  public Collection<?> getChildren (Object object) {
    EcuSwComposition esc = (EcuSwComposition) object;
    return esc.getConnectors ();
  }

}
