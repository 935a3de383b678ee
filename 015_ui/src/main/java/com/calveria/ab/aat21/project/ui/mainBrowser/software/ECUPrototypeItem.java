/*
 * Tree item for ECU prototypes that overrides only the label, taken from UiUtil.getText, and the
 * EcuPrototype icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.resources.executiontime.ECUPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = {"default"}, extendedClasses = ECUPrototype.class)
public class ECUPrototypeItem extends AbstractItem
{

  public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ECUPrototypeItem"; //$NON-NLS-1$

  public ECUPrototypeItem()
  {
    super();
  }

  @Override
  public String getText(Object object)
  {
    // Label text comes wholly from the shared UiUtil helper.
    return UiUtil.getText(object);
  }

  @Override
  public String getImageName(Object element)
  {
    return "/icons/full/obj16/EcuPrototype.gif"; //$NON-NLS-1$
  }
}
