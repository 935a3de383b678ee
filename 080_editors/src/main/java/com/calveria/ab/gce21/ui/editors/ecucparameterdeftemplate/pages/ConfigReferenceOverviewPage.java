package com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate.pages;

import autosar21.ecucparameterdef.ChoiceReferenceDef;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ModuleDef;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.IStringButtonAdapter;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractConfigReferenceOverviewPage;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.AbstractImplementationConfigClassesSection;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.ConfigReferenceCharacteristicsSection;
import com.calveria.ab.gce.ui.wizards.dialogs.GceTreeViewerData;
import com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate.sections.ImplementationConfigClassSection;
import com.calveria.ab.gce21.ui.wizards.dialogs.ContainerDefCheckListDialogField;
import com.calveria.ab.gce21.ui.wizards.dialogs.DestinationChoiceRefDefDialog21;
import com.calveria.ab.gce21.ui.wizards.dialogs.GceTreeViewerData21ContainerDef;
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
 * A Form page to edit a ReferenceDef.
 * 
 * @generated not
 */
public class ConfigReferenceOverviewPage extends AbstractConfigReferenceOverviewPage {
	/**
	 * Creates an overview page for a ReferenceDef Object.<br>
	 * 
	 * @param editor
	 *            The editor containing the page.
	 */
	public ConfigReferenceOverviewPage(FormEditor editor) {
		super(editor, new ApiHolderAUTOSAR21());
	}

	/**
	 * Creates an overview page for a ReferenceDef Object.<br>
	 * 
	 * @param editor
	 *            The editor containing the page.
	 * @param title
	 *            The page tittle.
	 */
	public ConfigReferenceOverviewPage(FormEditor editor, String title) {
		super(editor, new ApiHolderAUTOSAR21(), title);
	}

	@Override
	protected AbstractImplementationConfigClassesSection createImplementationConfigClassesSection(
			AbstractFormPage formPage, Object sectionInput) {
		return new ImplementationConfigClassSection(formPage, sectionInput);
	}

	@Override
	protected ConfigReferenceCharacteristicsSection createConfigReferenceCharacteristicsSection(AbstractFormPage formPage,
			Object sectionInput, IApiHolderAUTOSAR apiHolder) {
		return new ConfigReferenceCharacteristicsSection(formPage, sectionInput, apiHolder) {

			@Override
			protected void createEditDialog(IManyPropertyBinding propertyBinding) {
				Object propertyOwner = propertyBinding.getPropertyOwner();
				if (propertyOwner instanceof ChoiceReferenceDef) {
					List<ContainerDef> containerDefs = new ArrayList<ContainerDef>();
					for (Object value : propertyBinding.getPropertyValues()) {
						if (value instanceof ContainerDef) {
							containerDefs.add((ContainerDef) value);
						}
					}

					DestinationChoiceRefDefDialog21 destinationRefDefDialog = new DestinationChoiceRefDefDialog21(
							ExtendedPlatformUI.getDisplay().getActiveShell(), new AddButtonInDestinationAdapter(
									propertyBinding), ((ChoiceReferenceDef) propertyOwner).getParamConfContainerDef(),
							containerDefs);

					destinationRefDefDialog.open();
				} else {
					return;
				}
			}
		};
	}

	/**
	 * The adapter class for DialogFields.
	 */
	private class AddButtonInDestinationAdapter implements IStringButtonAdapter {

		private IManyPropertyBinding propertyBinding;

		public AddButtonInDestinationAdapter(IManyPropertyBinding propertyBinding) {
			this.propertyBinding = propertyBinding;
		}

		public void changeControlPressed(DialogField field) {
			if (!(field instanceof ContainerDefCheckListDialogField)) {
				return;
			}
			/*
			 * get all the selected values in the tree of the choice dialog
			 */
			askedAdd((ContainerDefCheckListDialogField) field, propertyBinding);
		}
	}

	/**
	 * Ask the values to be added. The old values belonging to the current
	 * ModuleDef are replaced by the new selected values.
	 * 
	 * @param field
	 *            the current field
	 * @param propertyBinding
	 *            the binding holding the values
	 */
	private void askedAdd(ContainerDefCheckListDialogField field, IManyPropertyBinding propertyBinding) {
		Object[] selection = field.getSelection();

		// get the current moduleDef (the parent of the one selected)
		Control checkListControl = field.getCheckListControl();
		EObject oneContainerDef = null;
		Object data = checkListControl.getData();
		if (data instanceof BasicTreeViewerData) {
			BasicTreeViewerData tree = (BasicTreeViewerData) data;
			List<BasicTreeViewerData> children = tree.getChildren();
			for (BasicTreeViewerData child : children) {
				if (child instanceof GceTreeViewerData) {
					GceTreeViewerData gceData = (GceTreeViewerData) child;
					oneContainerDef = gceData.getArObject();
					break;
				}
			}
		}
		ModuleDef moduleDef = null;
		if (oneContainerDef != null) {
			moduleDef = (ModuleDef) ecucParameterDefTemplateUtil.getParentModuleDef(oneContainerDef);
		}
		if (moduleDef == null) {
			throw new RuntimeException(NLS.bind(PlatformMessages.error_mustNotBeNull, "moduleDef")); //$NON-NLS-1$
		}

		// remove the old values of the current ModuleDef ...
		List<Object> oldSelectedContainerDefsForModuleDef = new ArrayList<Object>();
		for (Object oldContainerDef : propertyBinding.getPropertyValues()) {
			EObject parentModuleDef = ecucParameterDefTemplateUtil.getParentModuleDef((EObject) oldContainerDef);
			if (moduleDef.equals(parentModuleDef)) {
				oldSelectedContainerDefsForModuleDef.add(oldContainerDef);
			}
		}
		propertyBinding.removeAllPropertyValues(oldSelectedContainerDefsForModuleDef);

		// add the new selected values
		List<Object> newValues = new ArrayList<Object>();
		for (Object object : selection) {
			if (object instanceof GceTreeViewerData21ContainerDef) {
				newValues.add(((GceTreeViewerData21ContainerDef) object).getArObject());
			}
		}
		propertyBinding.addAllPropertyValues(newValues);
	}
}
