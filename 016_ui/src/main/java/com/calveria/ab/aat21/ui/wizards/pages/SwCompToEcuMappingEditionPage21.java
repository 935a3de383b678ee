/*
 * Serves as the AUTOSAR 2.1 wizard page that picks the component prototypes of a SW-to-ECU
 * mapping. It creates a new mapping when arMapping is null, or edits an existing one. The check
 * list is filled from a tree rooted at the system's software composition. When editing, the
 * prototypes the mapping already targets are pre-checked. Validation is delegated to
 * SwComponentMappingValidator.
 */
package com.calveria.ab.aat21.ui.wizards.pages;

import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.system.SoftwareComposition;
import autosar21.system.SystemMapping;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.topology.ECUInstance;

import com.calveria.ab.aat21.ui.wizards.validators.SwComponentMappingValidator;
import com.calveria.ab.common.ui.dialogfields.custom.BasicCheckListDialogField;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingEditionPage;

import org.eclipse.core.runtime.IStatus;

/**
 * The Class SwCompToEcuMappingEditionPage21 is used to create new mappings or edit existing ones.
 */
public class SwCompToEcuMappingEditionPage21
				extends
				AbstractSwCompToEcuMappingEditionPage<ECUInstance, SystemMapping, SwCompToEcuMapping, SoftwareComposition, ComponentPrototype>
{

  /** The validator. */
  private SwComponentMappingValidator validator = new SwComponentMappingValidator();

  /**
   * Creates a new mapping.
   * 
   * @param arSystemMapping
   *          the mapping
   */
  public SwCompToEcuMappingEditionPage21(SystemMapping arSystemMapping)
  {
    // A null existing mapping puts the page in creation mode, so arMapping stays null.
    super(arSystemMapping, null);
  }

  /**
   * Edition of the given element.
   * 
   * @param arSwCompToEcuMapping
   *          the element
   */
  public SwCompToEcuMappingEditionPage21(SwCompToEcuMapping arSwCompToEcuMapping)
  {
    // The owning system mapping is taken from the edited mapping, and both are passed to the base
    // page.
    super(arSwCompToEcuMapping.getSystemMapping(), arSwCompToEcuMapping);
  }

  @Override
  protected IStatus doValidateRules()
  {
    return validator.validate();
  }

  @Override
  protected BasicCheckListDialogField getCheckListDialogField()
  {
    // This field's setInput also registers the composition root with the
    // MultiInstantiationProblemManager singleton, so its analysis runs on the same tree.
    return new ComponentPrototypeCheckListDialogField();
  }

  @Override
  protected String getShortNameEcuInstance()
  {
    // Needs an existing mapping (edition mode): its ECU-instance reference is followed to the
    // ECUInstance whose short name is returned.
    return arMapping.getEcuInstance().getEcuInstance().getShortName();
  }

  @Override
  protected String getShortNameMapping()
  {
    return arMapping.getShortName();
  }

  @Override
  protected BasicTreeViewerData getTreeViewerDataForTopLevelComposition()
  {
    // With no software composition there is nothing to list, and null is returned.
    if (arSystemMapping.getSystem().getSoftwareComposition() == null)
    {
      return null;
    }
    CustomTreeViewerData21SoftwareComposition softCompoRep = new CustomTreeViewerData21SoftwareComposition(arSystemMapping.getSystem()
					.getSoftwareComposition());

    if (arMapping != null)
    {
      // Only when editing: atomic and calibration prototypes whose parent path matches an entry of
      // this mapping are flagged as already checked.
      softCompoRep.setAlreadyMappedComponentPrototypes(arMapping);
    }
    return softCompoRep;
  }

}
