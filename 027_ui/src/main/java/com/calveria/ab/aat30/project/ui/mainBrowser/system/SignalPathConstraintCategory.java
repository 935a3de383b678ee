/*
 * Provides a folder node labelled Signal Path Constraints for a SoftwareComposition. Its children
 * are the signal path constraints held by the mapping of the composition's system. Four actions
 * create common, forbidden, permissible or separate signal paths. Each handler asks its
 * ExtendedApi helper for new paths built in the system's AR package, appends a non-empty result to
 * the same list the folder displays, and refreshes.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.SoftwareComposition;
import autosar3x.system.signalpaths.CommonSignalPath;
import autosar3x.system.signalpaths.ForbiddenSignalPath;
import autosar3x.system.signalpaths.PermissibleSignalPath;
import autosar3x.system.signalpaths.SeparateSignalPath;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.CommonSignalPath_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.ForbiddenSignalPath_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PermissibleSignalPath_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SeparateSignalPath_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * The two parent chains differ only in their first item ID; the three IDs that follow are
 * identical.
 */
@Tree(
parents = { "{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem,com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory}",///
    "{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem,com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory}" },///
    priority = 300)
public class SignalPathConstraintCategory
    extends AbstractItem
{

  public static final String ID =
      "com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory";

  public Collection<?> getChildren(final Object object)
  {
    final SoftwareComposition softcomp = (SoftwareComposition) object;
    // A null composition, or a system without a mapping, yields an empty list. Otherwise the live
    // constraint list is returned, so paths added by the creators below appear after their
    // refresh.
    if ((softcomp == null) || (softcomp.getSystem().getMapping() == null))
    {
      return Collections.EMPTY_LIST;
    }
    else
    {
      return softcomp.getSystem().getMapping().getSignalPathConstraints();
    }
  }

  @Override
  public List<IAction> getActions(final Object object)
  {
    final List<IAction> actions = new ArrayList<IAction>();
    // Each action's second argument names one of the four create methods below, in the same order.
    actions.add(action("Create Common Signal Path", "createCommonSignalPath")); //$NON-NLS-1$ //$NON-NLS-2$
    actions.add(action("Create Forbidden Signal Path", "createForbiddenSignalPath")); //$NON-NLS-1$ //$NON-NLS-2$
    actions.add(action("Create Permissible Signal Path", "createPermissibleSignalPath")); //$NON-NLS-1$ //$NON-NLS-2$
    actions.add(action("Create Separate Signal Path", "createSeparateSignalPath")); //$NON-NLS-1$ //$NON-NLS-2$
    return actions;
  }

  /**
   * create a CommonSignalPath
   * 
   * @param softcomp
   */
  public void createCommonSignalPath(final SoftwareComposition softcomp)
  {
    // The helper receives the system's AR package and the system itself and returns the created
    // paths, which may be none.
    final List<CommonSignalPath> commonSignalPaths =
        CommonSignalPath_ExtendedApi.createSeveralCommonSignalPaths(
            softcomp.getSystem().getARPackage(), softcomp.getSystem());

    // An empty result leaves both the constraint list and the view untouched. Otherwise all new
    // paths are appended in one addAll and the node is refreshed once.
    if (!commonSignalPaths.isEmpty())
    {
      softcomp.getSystem().getMapping().getSignalPathConstraints().addAll(commonSignalPaths);
      refresh();
    }
  }

  /**
   * create a forbiddenSignalPath
   * 
   * @param softcomp
   */
  public void createForbiddenSignalPath(final SoftwareComposition softcomp)
  {
    // Forbidden paths go into the same constraint list as common ones, so the folder shows all
    // four kinds mixed together.
    final List<ForbiddenSignalPath> forbiddenSignalPaths =
        ForbiddenSignalPath_ExtendedApi.createSeveralForbiddenSignalPaths(
            softcomp.getSystem().getARPackage(), softcomp.getSystem());

    // Same guard as for common paths: only a non-empty result is appended and refreshed.
    if (forbiddenSignalPaths.isEmpty() == false)
    {
      softcomp.getSystem().getMapping().getSignalPathConstraints().addAll(forbiddenSignalPaths);
      refresh();
    }
  }

  /**
   * create a permissible SignalPath
   * 
   * @param softcomp
   */
  public void createPermissibleSignalPath(final SoftwareComposition softcomp)
  {
    // Permissible paths are built from the same package and system arguments as the other kinds.
    final List<PermissibleSignalPath> permissibleSignalPaths =
        PermissibleSignalPath_ExtendedApi.createSeveralPermissibleSignalPaths(
            softcomp.getSystem().getARPackage(), softcomp.getSystem());

    if (permissibleSignalPaths.isEmpty() == false)
    {
      softcomp.getSystem().getMapping().getSignalPathConstraints().addAll(permissibleSignalPaths);
      refresh();
    }
  }

  /**
   * create a SeparateSignalPath
   * 
   * @param softcomp
   */
  public void createSeparateSignalPath(final SoftwareComposition softcomp)
  {
    // Separate paths follow the same append-then-refresh pattern as the other three creators.
    final List<SeparateSignalPath> separateSignalPaths =
        SeparateSignalPath_ExtendedApi.createSeveralSeparateSignalPaths(
            softcomp.getSystem().getARPackage(), softcomp.getSystem());

    if (separateSignalPaths.isEmpty() == false)
    {
      softcomp.getSystem().getMapping().getSignalPathConstraints().addAll(separateSignalPaths);
      refresh();
    }
  }

  @Override
  public String getImageName(final Object element)
  {

    return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$ 

  }

  @Override
  public String getText(final Object element)
  {
    // The label is fixed and does not depend on the composition passed in.
    return "Signal Path Constraints";//$NON-NLS-1$
  }

}
