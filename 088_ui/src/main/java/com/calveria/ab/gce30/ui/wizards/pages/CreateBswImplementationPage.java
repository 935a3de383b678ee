/*
 * Wizard page that shows only the vendorSpecificModuleDef reference, as a combo of module
 * definitions that refine another one. getReferenceables supplies the sorted candidates, and
 * getItemValueAsString labels each by short name and qualified name. The combo style and visible
 * row count are set for that field only. doValidateRules adds a missing-selection error, but only
 * after the inherited validation has passed.
 */
package com.calveria.ab.gce30.ui.wizards.pages;

import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.messages.ErrorUIMessages;
import com.calveria.ab.common30.ui.wizards.pages.GenericPage30;
import com.calveria.ab.common30.utils.ABCommon30Comparator;
import com.calveria.ab.compatibility.EObjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.osgi.util.NLS;

public class CreateBswImplementationPage extends GenericPage30 {

	/**
	 * Key for the combo in fDialogFields and for the per-field hooks below.
	 */
	private static String KEY_vendorSpecific = "BswImplementation.vendorSpecificModuleDef"; //$NON-NLS-1$

	@Override
	protected IStatus doValidateRules() {
		IStatus status = super.doValidateRules();

		// Inherited problems take precedence; this check only runs on an OK status, so one error
		// is reported at a time.
		if (status.getSeverity() == IStatus.OK) {
			DialogField dialogField = fDialogFields.get(KEY_vendorSpecific);

			if (dialogField != null) {
				ComboDialogField field = (ComboDialogField) dialogField;
				// -1 means nothing selected, for example when the model holds no refining module
				// definitions.
				if (field.getSelectionIndex() == -1) {
					String bind = NLS.bind(
							ErrorUIMessages.problem_missingFieldContent,
							"Vendor Specific Module Definition"); //$NON-NLS-1$
					status = new Status(IStatus.ERROR,
							"com.calveria.ab.gce30.ui", bind); //$NON-NLS-1$
				}
			}

		}

		return status;
	}

	@Override
	protected int getComboStyle(String fieldKey) {
		// This field gets no style bits; all other keys use the inherited style.
		if (fieldKey.equals(KEY_vendorSpecific))
			return 0;
		return super.getComboStyle(fieldKey);
	}

	@Override
	protected int getComboVisibleItemCount(String fieldKey) {
		// The combo shows up to 12 rows at once for this field.
		if (fieldKey.equals(KEY_vendorSpecific))
			return 12;
		return super.getComboVisibleItemCount(fieldKey);
	}

	@Override
	protected String getItemValueAsString(String fieldKey, EObject item) {
		if (fieldKey.equals(KEY_vendorSpecific)) {
			StringBuilder builder = new StringBuilder();
			// The cast holds because the items for this key come from getReferenceables, which
			// returns only ModuleDefs.
			builder
					.append(((Identifiable) item).getShortName())
					.append("  [").append(AutosarURIFactory.getAbsoluteQualifiedName(item)).append("]");
			return builder.toString();
		}
		return super.getItemValueAsString(fieldKey, item);
	}
	
	@Override
	protected List<EObject> getReferenceables(String fieldKey, EReference eRef) {
		if ( fieldKey.equals(KEY_vendorSpecific)) {
			// need to update the list of modules Defs 
			List<ModuleDef> vendorSpecificModulesDefs = new ArrayList<ModuleDef>();
			// Searches from the page's container and keeps only module definitions whose refined
			// module definition is set.
			List<ModuleDef> allInstancesOf = EObjectUtil.getAllInstancesOf(container,
					ModuleDef.class);
			for ( ModuleDef moduleDef : allInstancesOf) {
				ModuleDef refinedModuleDef = moduleDef.getRefinedModuleDef();
				if ( refinedModuleDef != null)
					vendorSpecificModulesDefs.add(moduleDef);
			}
			// Sorted so the combo order is predictable between openings.
			Collections.sort(vendorSpecificModulesDefs, new ABCommon30Comparator());
			List<EObject> comboItems = new ArrayList<EObject>(vendorSpecificModulesDefs);
			return comboItems;
		}
		return super.getReferenceables(fieldKey, eRef);
	}

	@Override
	protected boolean isDisplayed(EReference eReference) {
		// Any reference not named exactly "vendorSpecificModuleDef" gets no control on this page.
		return eReference.getName().equals("vendorSpecificModuleDef");
	}


	public CreateBswImplementationPage(EObject container, EObject newObject) {
		super(container, newObject);
	}

}
