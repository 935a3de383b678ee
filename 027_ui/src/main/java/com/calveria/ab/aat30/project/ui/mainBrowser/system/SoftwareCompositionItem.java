/*
 * Shows a SoftwareComposition by its short name and reports itself as sorted alphabetically. Its
 * children are the components of the composition it refers to. A single Delete action, labelled
 * with the EMF edit UI's standard delete text, removes all selected compositions in one helper
 * call and then refreshes the whole tree.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.SoftwareComposition;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.SoftwareComposition_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(//
    parents = { "{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem}", ///
    "{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem}" }, //
    extendedClasses = { SoftwareComposition.class })
public class SoftwareCompositionItem
    extends AbstractItem
{
  public static final String ID =
      "com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem"; //$NON-NLS-1$

  public boolean isSortedAlphabetically()
  {
    return true;
  }

  @Override
  public String getText(final Object object)
  {
    return ((SoftwareComposition) object).getShortName();
  }

  public Collection<?> getChildren(final Object object)
  {
    final SoftwareComposition softwareComposition = (SoftwareComposition) object;
    // When the composition refers to no composition type, there are no children. Otherwise the
    // referenced type's component list is returned as it is.
    if (softwareComposition.getSoftwareComposition() != null)
    {
      return softwareComposition.getSoftwareComposition().getComponents();
    }
    else
    {
      return Collections.EMPTY_LIST;
    }
  }

  @Override
  public List<IAction> getActions(final Object element)
  {
    // The label comes from the EMF edit UI plugin's _UI_Delete_menu_item string; the second
    // argument names the delete method below.
    return Arrays.asList(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), //$NON-NLS-1$
        "delete"));//$NON-NLS-1$
  }

  public void delete(final SoftwareComposition element)
  {
    // The element argument is not read. All SoftwareComposition objects in the selection are
    // collected, other selected types are skipped, and the list goes to the helper in one call,
    // even when it is empty.
    final List<SoftwareComposition> elements = new ArrayList<SoftwareComposition>();
    for (final EObject e : getSelectedEObjects())
    {
      if (e instanceof SoftwareComposition)
      {
        elements.add((SoftwareComposition) e);
      }
    }

    SoftwareComposition_ExtendedApi.delete(elements);

    refreshAll();
  }

  @Override
  public String getImageName(final Object element)
  {
    return "/icons/full/obj16/SoftwareComposition.gif"; //$NON-NLS-1$
  }

}
