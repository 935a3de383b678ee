/*
 * Shows a SubstitutionFrame by its short name with its own icon; its children are the frames it
 * substitutes.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lincommunication.SubstitutionFrame;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = { "default" }, //
    extendedClasses = { SubstitutionFrame.class })
public class SubstitutionFrameItem
    extends AbstractItem
{

  public static final String ID =
      "com.calveria.ab.aat30.ui.mainBrowser.system.SubstitutionFrameItem"; //$NON-NLS-1$

  @Override
  public String getText(final Object object)
  {
    return ((SubstitutionFrame) object).getShortName();
  }

  public Collection<?> getChildren(final Object object)
  {
    final SubstitutionFrame substitutionFrame = (SubstitutionFrame) object;
    // Returns the frame's substituted-frames list directly, with no copy or sort, so the tree
    // receives the frames in the model's order.
    return substitutionFrame.getSubstitutedFrames();
  }

  @Override
  public String getImageName(final Object element)
  {
    return "/icons/full/obj16/SubstitutionFrame.gif"; //$NON-NLS-1$
  }

}
