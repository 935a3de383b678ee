/*
 * Tree node for an ECU software composition whose children are the components it returns; any
 * other object fails the cast.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.services.EcuSwComposition;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class EcuSwCompositionItem extends AbstractItem {

  public Collection<?> getChildren (Object object) {
    EcuSwComposition esc = (EcuSwComposition) object;
    return esc.getComponents ();
  }


}
