/*
 * Tree item for exclusive areas, labelled with the area's short name and drawn with the
 * ExclusiveArea icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = {"default"}, extendedClasses = ExclusiveArea.class)
public class ExclusiveAreaExclusiveareasItem extends AbstractItem
{

  public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ExclusiveAreaExclusiveareasItem"; //$NON-NLS-1$

  @Override
  public String getText(Object object)
  {
    ExclusiveArea exclusiveArea = (ExclusiveArea) object;
    // There is no "?" fallback here, so a null short name gives a null label.
    return exclusiveArea.getShortName();
  }

  @Override
  public String getImageName(Object element)
  {
    return "/icons/full/obj16/ExclusiveArea.gif"; //$NON-NLS-1$
  }
}
