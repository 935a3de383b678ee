/*
 * Edits which component prototypes a software-component-to-ECU mapping targets. execute runs
 * manageTargets, which reads the prototype paths already mapped and collects the atomic prototypes
 * checked on the edition page. It compares the two sets by path equality to split them into
 * mappings to delete and mappings to create. When anything would be deleted, a confirmation dialog
 * runs on the UI thread and stores its answer in the shared finish field. Deletions and then
 * creations are applied only when finish is true.
 */
package com.calveria.ab.common30.ui.wizards;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.SystemMapping;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.swmapping.SwcToEcuMapping;

import com.calveria.ab.common.ui.wizards.AbstractSwCompToEcuMappingEditionWizard;
import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingEditionPage;
import com.calveria.ab.common30.ui.treeviewer.data.CustomTreeViewerData30;
import com.calveria.ab.common30.ui.wizards.pages.CustomTreeViewerData30ComponentPrototype;
import com.calveria.ab.common30.ui.wizards.pages.SwCompToEcuMappingEditionPage30;
import com.calveria.ab.common30.ui.wizards.pages.SwCompToEcuMappingTarget;
import com.calveria.ab.common30.ui.wizards.utils.ComponentPrototypePath;
import com.calveria.ab.common30.ui.wizards.utils.ConfirmDeleteMappingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;

/**
 * <!-- begin-user-doc --> The Mapping Wizard for AUTOSAR 3.0 model.<br>
 * <!-- end-user-doc -->
 */
public class SwCompToEcuMappingEditionWizard30
  extends AbstractSwCompToEcuMappingEditionWizard<EcuInstance, SystemMapping, SwcToEcuMapping, SoftwareComposition, ComponentPrototype>
{

  /**
   * <!-- begin-user-doc --> Constructor of the Wizard.<br>
   * <!-- end-user-doc -->
   * 
   * @param arSwCompToEcuMapping
   */
  public SwCompToEcuMappingEditionWizard30(SwcToEcuMapping arSwCompToEcuMapping)
  {
    super(arSwCompToEcuMapping);
  }

  /**
   * <!-- begin-user-doc --> {@inheritDoc} <br>
   * <!-- end-user-doc -->
   */
  protected AbstractSwCompToEcuMappingEditionPage<EcuInstance, SystemMapping, SwcToEcuMapping, SoftwareComposition, ComponentPrototype> getSwCompToEcuMappingEditionPage()
  {
    // The page is built on the same mapping, so its checked nodes and the targets compared in
    // manageTargets refer to one mapping.
    return new SwCompToEcuMappingEditionPage30(arSwCompToEcuMapping);
  }

  /**
   * Computes and demands, to the calling page, the deletion of the target mappings
   * (see {@link SwCompToEcuMappingTarget}) which are no longer selected, and the creation
   * of the newly selected ones.<br>
   * Asks for user confirmation as well.
   * 
   * @param monitor
   */
  protected void manageTargets(IProgressMonitor monitor)
    throws CoreException
  {
    // Both diff helpers compare these paths with equals, so the result depends on how
    // ComponentPrototypePath defines equality.
    List<ComponentPrototypePath> mappedPrototypes = SwCompToEcuMappingTarget.getTargetMappings(arSwCompToEcuMapping);
    HashMap<ComponentPrototypePath, CustomTreeViewerData30<?>> selectedPrototypes = getSelectedPrototypes();
    // Example: mapped paths A and B, selected paths B and C. A is listed for removal, the next
    // line lists C for creation, and B is left untouched.
    final List<ComponentPrototypePath> prototypesToRemove = getPrototypesToRemove(mappedPrototypes, selectedPrototypes.keySet());
    List<CustomTreeViewerData30<?>> protoToCreate = getPrototypesToCreate(mappedPrototypes, selectedPrototypes);
    final List<ComponentPrototypePath> listToRemove = new ArrayList<ComponentPrototypePath>();
    for (ComponentPrototypePath p : prototypesToRemove)
    {
      listToRemove.add(p);
    }
    if (!prototypesToRemove.isEmpty())
    {
      // syncExec runs the dialog on the UI thread and blocks until it closes, so finish is set
      // before it is read below. SWT widgets cannot be created from another thread.
      Display.getDefault().syncExec(new Runnable()
        {
          @Override
          public void run()
          {
            ConfirmDeleteMappingDialog dlg = new ConfirmDeleteMappingDialog(editionPage.getShell(), listToRemove);
            // Only a return code of 0 from open counts as confirmation; any other value sets
            // finish to false.
            finish = dlg.open() == 0;
          }
        });
    }
    // When nothing is to be removed, no dialog runs and finish keeps whatever value it already
    // had.
    if (!finish)
    {
      return;
    }
    // Deletions run before creations; both lists come from the same snapshot taken at the start.
    SwCompToEcuMappingTarget.deleteTargetMappings(arSwCompToEcuMapping, prototypesToRemove);
    SwCompToEcuMappingTarget.createTargetMappings(arSwCompToEcuMapping, protoToCreate);
  }

  /**
   * Computes and returns the list of selected prototypes on the dialog Field.
   * 
   * @return
   */
  protected HashMap<ComponentPrototypePath, CustomTreeViewerData30<?>> getSelectedPrototypes()
  {
    // Keyed by path, so each instance is identified by its position in the tree; a later entry
    // with an equal path replaces the earlier one.
    HashMap<ComponentPrototypePath, CustomTreeViewerData30<?>> selectedPrototypes = new HashMap<ComponentPrototypePath, CustomTreeViewerData30<?>>();
    for (Object o : this.editionPage.getSelection())
    {
      if (o instanceof CustomTreeViewerData30<?>)
      {
        CustomTreeViewerData30<?> treeData = (CustomTreeViewerData30<?>) o;
        Identifiable arObj = (Identifiable) treeData.getArObject();
        if (arObj instanceof ComponentPrototype)
        {
          ComponentPrototype atomicProto = (ComponentPrototype) arObj;
          // Prototypes typed by a composition are skipped, so checking a composition node never
          // adds it as a target; only checked atomic descendants count.
          if (!(atomicProto.getType() instanceof CompositionType))
          {
            // The cast requires that any tree data carrying a ComponentPrototype is a
            // CustomTreeViewerData30ComponentPrototype; other data would throw ClassCastException.
            selectedPrototypes.put(new ComponentPrototypePath((CustomTreeViewerData30ComponentPrototype) treeData), treeData);
          }
        }
      }
    }

    return selectedPrototypes;
  }

  /**
   * Compares the selected prototypes to the already mapped ones to get those which need
   * to be created.
   * 
   * @param mapped
   * @param selected
   * @return
   */
  protected List<CustomTreeViewerData30<?>> getPrototypesToCreate(List<ComponentPrototypePath> mapped, HashMap<ComponentPrototypePath, CustomTreeViewerData30<?>> selected)
  {
    List<CustomTreeViewerData30<?>> toCreate = new ArrayList<CustomTreeViewerData30<?>>();
    // Keys come in HashMap order, so the creation list has no fixed order; each key is searched
    // linearly in mapped.
    for (ComponentPrototypePath path : selected.keySet())
    {
      boolean mustBeCreated = true;
      for (ComponentPrototypePath mappedPath : mapped)
      {
        if (mappedPath.equals(path))
        {
          mustBeCreated = false;
          break;
        }
      }
      if (mustBeCreated)
      {
        // The node stored under the path is returned, so createTargetMappings receives viewer data
        // rather than paths.
        toCreate.add(selected.get(path));
      }
    }
    return toCreate;
  }

  /**
   * Compares the selected prototypes to the already mapped ones to get those which need
   * to be removed.
   * 
   * @param mapped
   * @param selected
   * @return
   */
  protected List<ComponentPrototypePath> getPrototypesToRemove(List<ComponentPrototypePath> mapped, Set<ComponentPrototypePath> selected)
  {
    List<ComponentPrototypePath> toRemove = new ArrayList<ComponentPrototypePath>();
    for (ComponentPrototypePath path : mapped)
    {
      boolean mustBeRemoved = true;
      // An empty selection leaves every mapped path in the result, so unchecking everything asks
      // to remove all existing targets.
      for (ComponentPrototypePath selectedPath : selected)
      {
        if (selectedPath.equals(path))
        {
          mustBeRemoved = false;
          break;
        }
      }
      if (mustBeRemoved)
      {
        toRemove.add(path);
      }
    }
    return toRemove;
  }

  /**
   * All work is delegated to manageTargets, which does not use the monitor.
   */
  protected void execute(IProgressMonitor monitor)
    throws CoreException
  {
    manageTargets(monitor);
  }

} // SwCompToEcuMappingEditionWizard30
