/*
 * Shows a StaticPart as a node with the fixed label Static Part and its own icon; getChildren
 * returns null, so it supplies no child collection.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.StaticPart;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = { "default" }, //
    extendedClasses = { StaticPart.class })
public class StaticPartItem
    extends AbstractItem
{

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.StaticPartItem"; //$NON-NLS-1$

  @Override
  public String getText(final Object object)
  {
    // The label ignores the object, so every static part shows the same text.
    return "Static Part"; //$NON-NLS-1$
  }

  public Collection<?> getChildren(final Object object)
  {
    return null;
  }

  @Override
  public String getImageName(final Object element)
  {
    return "/icons/full/obj16/StaticPart.gif"; //$NON-NLS-1$
  }

}
