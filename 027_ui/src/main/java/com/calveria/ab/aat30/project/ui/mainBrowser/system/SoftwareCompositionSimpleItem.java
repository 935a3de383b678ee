/*
 * Shows a SoftwareComposition by its short name with the same icon as SoftwareCompositionItem, but
 * it is registered under signal path constraint chains rather than under a system. Its Tree
 * annotation lists eight parent chains. Each chain starts with SystemMappingItem,
 * MappingConstraintsCategory and SignalPathConstraintCategory, then passes through one of four
 * signal path items. It ends in either the SwcToSwcSignalItem and SwcToSwcSignalDataElementItem
 * pair or the SwcToSwcOperationArgumentsItem and SwcToSwcOperationArgumentsOperationItem pair.
 * getActions is not overridden here, so the inherited version applies.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.SoftwareComposition;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

/**
 * The eight chains are the four path items crossed with the two trailing pairs, in the order
 * common, forbidden, permissible, separate. A further path kind would follow the same pattern with
 * two more entries.
 */
@Tree(//
    parents = { "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.CommonSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcSignalItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcSignalDataElementItem}", ///
    "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.CommonSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcOperationArgumentsItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcOperationArgumentsOperationItem}", //
    "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.ForbiddenSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcSignalItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcSignalDataElementItem}", ///
    "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.ForbiddenSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcOperationArgumentsItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcOperationArgumentsOperationItem}", ///
    "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.PermissibleSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcSignalItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcSignalDataElementItem}", ///
    "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.PermissibleSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcOperationArgumentsItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcOperationArgumentsOperationItem}", ///
    "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SeparateSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcSignalItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcSignalDataElementItem}", ///
    "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SeparateSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcOperationArgumentsItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcOperationArgumentsOperationItem}" }, //
extendedClasses = { SoftwareComposition.class })
public class SoftwareCompositionSimpleItem
    extends AbstractItem
{

  public static final String ID =
      "com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionSimpleItem"; //$NON-NLS-1$

  @Override
  public String getText(final Object object)
  {
    // The label is the short name alone, the same text SoftwareCompositionItem shows for the same
    // object.
    return ((SoftwareComposition) object).getShortName();
  }

  public Collection<?> getChildren(final Object object)
  {
    // The cast throws ClassCastException for any object that is not a SoftwareComposition, before
    // any result is returned.
    final SoftwareComposition composition = (SoftwareComposition) object;
    // Returns null rather than an empty collection, unlike SoftwareCompositionItem, which returns
    // Collections.EMPTY_LIST when it has nothing to list.
    return null;
  }

  @Override
  public String getImageName(final Object element)
  {
    // Uses the same icon path as SoftwareCompositionItem, so both nodes look alike in the tree.
    return "/icons/full/obj16/SoftwareComposition.gif"; //$NON-NLS-1$
  }

}
