/*
 * Tree item for external annotations, registered under the default parent, labelled through
 * UiUtil.getText and drawn with the ExtAnnotation icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.applicationattributes.ExtAnnotation;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = {"default"}, extendedClasses = ExtAnnotation.class)
public class ExtAnnotationItem extends AbstractItem
{

  public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ExtAnnotationItem"; //$NON-NLS-1$

  @Override
  public String getText(Object object)
  {
    // Uses the same shared helper as the ECU prototype and implementation items.
    return UiUtil.getText(object);
  }

  @Override
  public String getImageName(Object element)
  {
    return "/icons/full/obj16/ExtAnnotation.gif"; //$NON-NLS-1$
  }
}
