/*
 * Base class for categories that gather model elements from one ARPackage or from every package in
 * a project. Subclasses supply doGetChildren for a single package. For a project, getChildren
 * walks all packages and records the one contributing the most children, which
 * getPackageFromProject, getDescription and getDropTarget later use as the default target. That
 * state is reset on each project-level getChildren call and cleared on dispose, so it reflects the
 * most recent listing.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;

import com.calveria.ab.treeviewer.IAutosarCategory;
import com.calveria.ab.treeviewer.navigators.LogicalCommonNavigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public abstract class AutosarCategory extends AbstractItem implements IAutosarCategory {

  /**
   * Package with the largest child count from the last project-level getChildren, or null before
   * such a call has run.
   */
  protected ARPackage mostFrequentAmongChildren = null;
  /**
   * Largest child count seen so far. Starting at -1 lets the first package win even when it has
   * zero children.
   */
  protected int maxChildrenInPackage = -1;

  @Override
  public void dispose() {
    // Clearing the reference on dispose stops a disposed item from offering a stale default
    // package.
    mostFrequentAmongChildren = null;
    super.dispose();
  }

  /**
   * Gets the AUTOSAR package within the current project, using the package
   * selection of the navigator when available.
   */
  @Override
  public ARPackage getPackageFromProject() {

    // Outside a LogicalCommonNavigator, a wrapped package is returned and the selection is not consulted.
    if (!((Object) getNavigator() instanceof LogicalCommonNavigator) && wrapped instanceof ARPackage) {
      return (ARPackage) wrapped;
    }

    // Resolution order: the first element of the navigator's package selector if it is an
    // ARPackage, then the most frequent package, then a wrapped ARPackage, then the first package
    // found in the wrapped project.
    ISelection selection = (Object) getNavigator() instanceof LogicalCommonNavigator
        ? ((LogicalCommonNavigator) (Object) getNavigator()).getPackageSelector().getSelection() : null;
    if (selection instanceof IStructuredSelection) {
      if (((IStructuredSelection) selection).size() > 0) {
        Object firstElement = ((IStructuredSelection) selection).getFirstElement();
        if (firstElement instanceof ARPackage) {
          return (ARPackage) firstElement;
        }
      }
    }

    if (mostFrequentAmongChildren != null) {
      return mostFrequentAmongChildren;
    }

    if (wrapped instanceof ARPackage) {
      return (ARPackage) wrapped;
    }

    // Here the wrapped object is taken as a project. The first package in pre-order, with each
    // top-level package before its sub-packages, is returned, or null if the project has none.
    List<ARPackage> allPackages = getAllPackages((IProject) wrapped);
    if (allPackages.size() > 0) {
      return allPackages.get(0);
    }
    return null;
  }

  protected List<ARPackage> getAllPackages(IProject project) {
    List<ARPackage> allPackages = new ArrayList<ARPackage>();
    // The editing domain is looked up for the project's configured AUTOSAR release; without one,
    // the result is an empty list.
    AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(project);
    TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(project, autosarRelease);
    if (editingDomain != null) {

      List<Resource> filteredResources = EcorePlatformUtil.getFilteredResources(editingDomain, project);
      for (Resource resource : filteredResources) {
        // The first content of each non-empty filtered resource must be the AUTOSAR root.
        if (resource.getContents().isEmpty()) {
          continue;
        }
        AUTOSAR autosar = (AUTOSAR) resource.getContents().get(0);
        allPackages.addAll(getAllPackages(autosar.getTopLevelPackages()));
      }
      return allPackages;
    }
    return allPackages;
  }

  /**
   * Flattens a package tree in pre-order, each package before its sub-packages. For example,
   * [A[A1,A2],B] gives A, A1, A2, B. A null list yields an empty list.
   */
  protected List<ARPackage> getAllPackages(List<ARPackage> packages) {
    List<ARPackage> allPackages = new ArrayList<ARPackage>();
    if (packages != null) {

      for (ARPackage pack : packages) {
        allPackages.add(pack);
        List<ARPackage> subPackages = pack.getSubPackages();
        allPackages.addAll(getAllPackages(subPackages));
      }
      return allPackages;
    }
    return allPackages;
  }

  public Collection<?> getChildren(Object object) {

    // A package argument delegates directly to doGetChildren and leaves the most-frequent state
    // untouched.
    if (object instanceof ARPackage) {
      return doGetChildren((ARPackage) object);
    } else if (object instanceof IProject) {

      // The state is reset before counting so the previous listing's default package does not
      // carry over. The strict > keeps the earlier package on ties: counts 2, 3, 3 pick the second
      // package.
      mostFrequentAmongChildren = null;
      maxChildrenInPackage = -1;
      List<ARPackage> allPackages = getAllPackages((IProject) object);
      List<Object> children = new ArrayList<Object>();
      for (ARPackage pack : allPackages) {
        Collection<?> packChildren = doGetChildren(pack);
        if (packChildren != null) {
          if (packChildren.size() > maxChildrenInPackage) {
            mostFrequentAmongChildren = pack;
            maxChildrenInPackage = packChildren.size();
          }
        }
        children.addAll(packChildren);
      }
      return children;
    }
    return Collections.emptyList();
  }

  protected abstract Collection<?> doGetChildren(Object object);

  public EObject getMostFrequentPackage() {
    return mostFrequentAmongChildren;
  }

  @Override
  public String getDescription(Object anElement) {
    String text = super.getDescription(anElement);
    // Example: a package named Defs in /proj/defs.arxml appends " (default target package: Defs
    // from /proj/defs.arxml)" to the inherited description.
    if (mostFrequentAmongChildren != null) {
      text += " (default target package: " + mostFrequentAmongChildren.getShortName();
      if (mostFrequentAmongChildren.eResource() != null) {
        text += " from " + mostFrequentAmongChildren.eResource().getURI().toPlatformString(true);
      }
      text += ")";

    }

    return text;
  }

  /**
   * A project resolves through getPackageFromProject, a package is its own target, and anything
   * else gives null.
   */
  protected EObject getDropTarget() {
    return wrapped instanceof IProject ? getPackageFromProject() : wrapped instanceof ARPackage ? (ARPackage) wrapped : null;
  }
}
