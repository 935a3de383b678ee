/*
 * Shows a component prototype as "name : type", with its type as the only child.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.composition.ComponentPrototype;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

import java.util.Collection;
import java.util.Collections;

/**
 * The Class ComponentPrototypeComponentPrototypesItem.
 */
public class ComponentPrototypeComponentPrototypesItem extends AbstractItem {
  /*
   * (non-Javadoc)
   * @see com.calveria.ab.common20.ui.treeitems.AbstractItem#getChildren(java.lang.Object)
   */
  @Override
  public Collection<?> getChildren(Object object) {
    ComponentPrototype cp = (ComponentPrototype) object;
    return Collections.singletonList(cp.getType());
  }

  @Override
  public String getText(Object object) {
    ComponentPrototype cp = (ComponentPrototype) object;
    // A prototype named ctrl with type Engine reads "ctrl : Engine"; with no type set it reads
    // "ctrl : ?".
    return cp.getShortName() + " : " + (cp.getType() == null ? "?" : cp.getType().getShortName());
  }
}
