/*
 * Edits the reference list of a ChoiceReferenceDef by letting the user check container definitions
 * in a dialog. createEditDialog gathers the ContainerDefs already referenced and opens
 * DestinationChoiceRefDefDialog21 with an adapter bound to the same property binding. When the
 * dialog's change control fires on a container-def check list, the adapter calls askedAdd.
 * askedAdd finds the ModuleDef shown in that list and swaps only the values that belong to that
 * ModuleDef for the checked ones. References into other module defs are left as they were.
 */
package com.calveria.ab.gce21.ui.wizards.delegates;

import autosar21.ecucparameterdef.ChoiceReferenceDef;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ModuleDef;

import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.IStringButtonAdapter;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.ui.wizards.delegates.AbstractParamConfContainerDefReferencesNewWizardDelegate;
import com.calveria.ab.gce.ui.wizards.dialogs.GceTreeViewerData;
import com.calveria.ab.gce21.ui.wizards.dialogs.ContainerDefCheckListDialogField;
import com.calveria.ab.gce21.ui.wizards.dialogs.DestinationChoiceRefDefDialog21;
import com.calveria.ab.gce21.ui.wizards.dialogs.GceTreeViewerData21ContainerDef;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.platform.messages.PlatformMessages;
import org.artop.ecl.platform.ui.util.ExtendedPlatformUI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Control;

public class ParamConfContainerDefReferencesNewWizardDelegate extends AbstractParamConfContainerDefReferencesNewWizardDelegate {

  /**
   * Constructor
   * 
   * @param obj
   * @param prop
   * @param customizer
   */
  public ParamConfContainerDefReferencesNewWizardDelegate(Object obj, IProperty prop, IPropertyBindingCustomizer customizer) {
    // Same pattern as the other delegates: the arguments pass through and a new ApiHolderAUTOSAR21
    // is added.
    super(obj, prop, customizer, new ApiHolderAUTOSAR21());
  }
  
  /*                                                                          */
  /* Abstract methods                                                         */
  /*                                                                          */
  @Override
  protected void createEditDialog(IManyPropertyBinding propertyBinding) {
    Object parentOwner = propertyBinding.getPropertyOwner();
    // For any other owner type the method returns without opening a dialog.
    if (parentOwner instanceof ChoiceReferenceDef) {
      // Values that are not ContainerDef instances are skipped, so the dialog is pre-selected with
      // ContainerDefs only.
      List<ContainerDef> oldSelectedContainerDefs = new ArrayList<ContainerDef>();
      for (Object oldContainerDef : propertyBinding.getPropertyValues()) {
        if (oldContainerDef instanceof ContainerDef) {
          oldSelectedContainerDefs.add((ContainerDef)oldContainerDef);
        }
      }
      // The active shell of the current display becomes the parent; the choice reference's
      // paramConfContainerDef and the old selection are handed to the dialog.
      DestinationChoiceRefDefDialog21 dialog = 
        new DestinationChoiceRefDefDialog21(ExtendedPlatformUI.getDisplay().getActiveShell(),
                                          new AddButtonInDestinationAdapter(propertyBinding),
                                          ((ChoiceReferenceDef)parentOwner).getParamConfContainerDef(),
                                          oldSelectedContainerDefs);

      // This method never changes the binding itself; every change comes through the adapter's
      // changeControlPressed callback.
      dialog.open();
    }
  }
  
  /*                                                                          */
  /* Sub-classes                                                              */
  /*                                                                          */
  private class AddButtonInDestinationAdapter implements IStringButtonAdapter {
    /**
     * Captured when the dialog is created, so every callback from that dialog edits this same
     * binding.
     */
    private IManyPropertyBinding propertyBinding;

    /**
     * Constructor
     * 
     * @param propertyBinding
     */
    public AddButtonInDestinationAdapter(IManyPropertyBinding  propertyBinding) {
      this.propertyBinding = propertyBinding;
    }

    @Override
    public void changeControlPressed(DialogField field) {
      // Only container definition check lists are handled
      if (!(field instanceof ContainerDefCheckListDialogField))
        return;
      // Handle data
      askedAdd((ContainerDefCheckListDialogField)field, propertyBinding);
    }
  }

  private void askedAdd(ContainerDefCheckListDialogField field, IManyPropertyBinding propertyBinding) {
    // Only elements of type GceTreeViewerData21ContainerDef in this selection are used later.
    Object[] selectedElements = field.getSelection();
    // Extract ModuleDef if possible
    Control c = field.getCheckListControl();
    EObject selectedModuleDef = null;
    // The module is taken from the check list's root data. The first child that is a
    // GceTreeViewerData supplies the ArObject, and later children are not looked at.
    Object data = c.getData();
    if (data instanceof BasicTreeViewerData) {
      List<BasicTreeViewerData> children = ((BasicTreeViewerData)data).getChildren();
      for (BasicTreeViewerData child : children) {
        if (child instanceof GceTreeViewerData) {
          GceTreeViewerData data2 = (GceTreeViewerData)child;
          selectedModuleDef = data2.getArObject();
          break;
        }
      }
    }
    ModuleDef moduleDef = null;
    if (selectedModuleDef != null) {
      // The result of getParentModuleDef is cast to ModuleDef.
      moduleDef = (ModuleDef)ecucParameterDefTemplateUtil.getParentModuleDef(selectedModuleDef);
    }
    // This fires when there is no tree data, no GceTreeViewerData child, or no parent module def.
    // The binding has not been touched at this point, so it stays unchanged.
    if (moduleDef == null) {
      throw new RuntimeException(NLS.bind(PlatformMessages.error_mustNotBeNull, "moduleDef")); //$NON-NLS-1$
    }

    // If value already set, remove them before adding
    List<Object> oldSelectedContainerDefsForModuleDef = new ArrayList<Object>();
    for (Object oldContainerDef : propertyBinding.getPropertyValues()) {
      // Each existing value is cast to EObject before its parent module def is looked up.
      EObject oldContainerDefModuleDef = ecucParameterDefTemplateUtil.getParentModuleDef((EObject)oldContainerDef);
      if (moduleDef.equals(oldContainerDefModuleDef)) {
        oldSelectedContainerDefsForModuleDef.add(oldContainerDef);
      }
    }
    // Removing first makes a re-check replace values rather than duplicate them. Example: values
    // {A1, A2 in module M, B1 in module N} with A2 and A3 checked in M's list become {B1} after
    // removal, then B1, A2 and A3 after the add.
    propertyBinding.removeAllPropertyValues(oldSelectedContainerDefsForModuleDef);
    // Set New value(s)
    List<Object> newSelectedContainerDefs = new ArrayList<Object>();
    // Manage checked values
    for (Object selectedElement : selectedElements) {
      // Only container-def tree nodes count, and the model object each one wraps is what gets
      // added.
      if (selectedElement instanceof GceTreeViewerData21ContainerDef) {
        newSelectedContainerDefs.add(((GceTreeViewerData21ContainerDef)selectedElement).getArObject());
      }
    }
    // If nothing is checked, this module's references are simply left empty.
    propertyBinding.addAllPropertyValues(newSelectedContainerDefs);
  }
  
  
}
