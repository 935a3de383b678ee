package com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate.pages;

import autosar3x.ecucparameterdef.ChoiceReferenceParamDef;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.IStringButtonAdapter;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractConfigReferenceOverviewPage;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.AbstractImplementationConfigClassesSection;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.ConfigReferenceCharacteristicsSection;
import com.calveria.ab.gce.ui.wizards.dialogs.GceTreeViewerData;
import com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate.sections.ImplementationConfigClassesSection;
import com.calveria.ab.gce30.ui.wizards.dialogs.ContainerDefCheckListDialogField;
import com.calveria.ab.gce30.ui.wizards.dialogs.DestinationChoiceRefDefDialog30;
import com.calveria.ab.gce30.ui.wizards.dialogs.GceTreeViewerData30ContainerDef;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.platform.messages.PlatformMessages;
import org.artop.ecl.platform.ui.util.ExtendedPlatformUI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Master page of the form editor to edit AUTOSAR 3.0 {@link ConfigReference}.
 */
public class ConfigReferenceOverviewPage extends AbstractConfigReferenceOverviewPage {

	/**
	 * Constructor.
	 * @param editor FormEditor
	 */
	public ConfigReferenceOverviewPage(FormEditor editor) {
		// Gives the shared page a new AUTOSAR 3.0 API holder.
		super(editor, new ApiHolderAUTOSAR30());		
	}

	/**
	 * Constructor.
	 * @param editor FormEditor
	 * @param sectionsLabel String
	 */
	public ConfigReferenceOverviewPage(FormEditor editor,
			String sectionsLabel) {
		// Same as above, with a caller-supplied label for the sections.
		super(editor, new ApiHolderAUTOSAR30(), sectionsLabel);		
	}
	

	/**{@inheritDoc}*/
	@Override
	protected AbstractImplementationConfigClassesSection createImplementationConfigClassesSection(
										AbstractFormPage formPage, Object sectionInput) {
		// Uses the 3.0 implementation config classes section in place of the abstract one.
		return new ImplementationConfigClassesSection(formPage, sectionInput);
	}


	/**{@inheritDoc}*/
	@Override
	protected ConfigReferenceCharacteristicsSection createConfigReferenceCharacteristicsSection(
									AbstractFormPage formPage, Object sectionInput, IApiHolderAUTOSAR apiHolder) {
		
		// The characteristics section is subclassed only to replace how destinations are edited
		// for choice references.
		return new ConfigReferenceCharacteristicsSection(formPage, sectionInput, apiHolder){
		
			@Override
			protected void createEditDialog(IManyPropertyBinding propertyBinding) {
				Object binding = propertyBinding.getPropertyOwner();
				// A dialog opens only when the owner is a ChoiceReferenceParamDef. For any other
				// owner this override does nothing.
				if (binding instanceof ChoiceReferenceParamDef) {
									
					List<ContainerDef> containerDefs = new ArrayList<ContainerDef>();
					// Only ContainerDef values are passed to the dialog. Values of any other type
					// are left out.
					for (Object object : propertyBinding.getPropertyValues()) {
						if(object instanceof ContainerDef){
							containerDefs.add((ContainerDef)object);
						}					
					}
					
					// The dialog gets the reference's container def and the current destinations.
					// Additions go through the adapter, not through a dialog result.
					DestinationChoiceRefDefDialog30 dialog = new DestinationChoiceRefDefDialog30(
							ExtendedPlatformUI.getDisplay().getActiveShell(),
							new AddButtonInDestinationAdapter(propertyBinding),
							((ChoiceReferenceParamDef) binding)
									.getParamConfContainerDef(),
							containerDefs);
					
					// The return value of open is not used. The binding is changed only from
					// askedAdd while the dialog is open.
					dialog.open();					
					return;	
				}
			}
		};
	}

		
	/*
	 * When add button is pressed a check list is opened to add the destinations.
	 * This creates an object which create actions when add button of the checklist is pressed.
	 */
	private class AddButtonInDestinationAdapter implements IStringButtonAdapter {

		/**
		 * The binding whose destination values askedAdd replaces when the add button is pressed.
		 */
		private IManyPropertyBinding propertyBinding;
		
		/**
		 * Constructor
		 */
		public AddButtonInDestinationAdapter (IManyPropertyBinding propertyBinding){
			this.propertyBinding = propertyBinding;
		}
		
		/**
		 * Handles the add button pressed
		 * @param field since it's a dialog is receives any dialog field
		 */
		public void changeControlPressed(DialogField field) {
			
			// Only container-def check lists are handled. Presses from any other dialog field are
			// ignored.
			if (!(field instanceof ContainerDefCheckListDialogField)) {
				return;
			}
			askedAdd((ContainerDefCheckListDialogField) field, propertyBinding);
		}				
	}
	
	/*
	 * Handle the destinations selected in the dialog.
	 * Remove the current values of the Choice Reference Def. that are referencing the same ModuleDef.
	 * Add the destinations selected 
	 */
	private void askedAdd(ContainerDefCheckListDialogField field, IManyPropertyBinding propertyBinding) {
		
		Object[] selecteds = field.getSelection();
		
		Control checkListControl = field.getCheckListControl();

		// get the container from the TreeViewerTreeNode
		Object oneContainerDef = null;

		// The module is taken from the first GceTreeViewerData child of the check list's root
		// data. All entries in the list are taken to belong to that one module.
		Object nodeData = checkListControl.getData();
		if (nodeData instanceof BasicTreeViewerData) {
			List<BasicTreeViewerData> children = ((BasicTreeViewerData) nodeData)
					.getChildren();
			for (BasicTreeViewerData child : children) {
				if (child instanceof GceTreeViewerData) {
					oneContainerDef = ((GceTreeViewerData) child).getArObject();
					break; // found it, stop browsing
				}
			}
		}

		// get the corresponding module
		ModuleDef moduleDef = null;
		// With no such child there is no container def, so moduleDef stays null.
		if (oneContainerDef != null) {
			moduleDef = (ModuleDef) ecucParameterDefTemplateUtil.getParentModuleDef((EObject) oneContainerDef);
		}
		
		// Without a module, the values to replace cannot be told apart, so this fails instead of
		// guessing.
		if (moduleDef == null){
			throw new RuntimeException(NLS.bind(PlatformMessages.error_mustNotBeNull, "moduleDef"));
		}
		
		// Remove the old containerDefs referring to the same module def.
		List<Object> oldSelectedContainerDefsForModuleDef = new ArrayList<Object>();
		// Every current value must be an EObject, or the cast throws.
		for (Object oldContainerDef : propertyBinding.getPropertyValues()) {
			EObject parentModuleDef = ecucParameterDefTemplateUtil.getParentModuleDef((EObject) oldContainerDef);
			if (moduleDef.equals(parentModuleDef)) {
				oldSelectedContainerDefsForModuleDef.add(oldContainerDef);
			}
		}
		// Only destinations under this module are replaced; values from other modules are kept.
		// Example: values A1, A2 (module A) and B1, with A2 and A3 checked, end as B1, A2, A3. An
		// empty selection removes every destination under the module.
		propertyBinding.removeAllPropertyValues(oldSelectedContainerDefsForModuleDef);
		
		List<Object> newValues = new ArrayList<Object>();
		
		// add the selected containers
		for (Object selected : selecteds) {			
			// Only selected entries that are 3.0 container-def nodes are added. Any other selected
			// tree nodes are skipped.
			if (selected instanceof GceTreeViewerData30ContainerDef) {
				newValues.add(((GceTreeViewerData30ContainerDef) selected).getArObject());				
			}
		}
		propertyBinding.addAllPropertyValues(newValues);

	}
}
