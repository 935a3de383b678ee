/*
 * Tree item that always returns an empty list, so its node never shows any children.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;
import java.util.Collections;

public class ModeDisablingDependencyDependentOnModeRteEventExclusingModesItem extends AbstractItem {

  public Collection<?> getChildren(Object object) {

    return Collections.emptyList();
  }

}
