/*
 * Wizard page for creating a module definition that refines an existing one. It shows the
 * refinedModuleDef reference as a combo of module definitions that refine nothing themselves, and
 * can add a parent-package combo. An empty refined selection is rejected once the inherited
 * validation passes. prepareObject keeps the refined module definition aside and clears it on the
 * new object, and resetObject puts it back before delegating, so the two work as a pair.
 * getArPackage returns the container unless the package combo's text matches a package's qualified
 * name.
 */
package com.calveria.ab.gce30.ui.wizards.pages;

import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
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
import org.artop.aal.common.util.IdentifiableUtil;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;

public class CreateVendorSpecificModuleDefPage extends GenericPage30 {

	/**
	 * Key for the refined-module combo in fDialogFields and the per-field hooks.
	 */
	private static String KEY_vendorSpecific = "ModuleDef.refinedModuleDef"; //$NON-NLS-1$

	/**
	 * Key for the optional parent-package combo, used in fReferenceables and fDialogFields.
	 */
	private static String KEY_arPackage = "PackageableElement.aRPackage"; //$NON-NLS-1$
	/**
	 * Set once by the constructor; it decides both whether the package combo is created and
	 * whether getArPackage reads it.
	 */
	private boolean chooseParentPackage;
	
	/**
	 * Holds the value removed from newObject by prepareObject until resetObject restores it; null
	 * before prepareObject runs.
	 */
	private ModuleDef refinedModuleDef;
	
	/**
	 * Constructor for new sub-item of arElement
	 * 
	 * @param container
	 *            the container where the item is created.
	 * @param newObject
	 *            the object type to create.
	 */
	public CreateVendorSpecificModuleDefPage(EObject container, EObject newObject, boolean chooseParentPackage) {
		super(container, newObject);
		this.chooseParentPackage = chooseParentPackage;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected int getComboSelection(String fieldKey) {
		if (fieldKey.equals(KEY_arPackage)) {
			List<EObject> packages = fReferenceables
					.get(KEY_arPackage);
			// The container is preselected; indexOf gives -1 when it is not among the candidates,
			// and a missing list falls through to the inherited choice.
			if (packages != null) {
				return packages.indexOf(container);
			}
		}
		return super.getComboSelection(fieldKey);
	}
	
	@Override
	protected IStatus doValidateRules() {
		IStatus status = super.doValidateRules();

		// Inherited problems take precedence, so this error only appears on an otherwise OK
		// status.
		if (status.getSeverity() == IStatus.OK) {
			DialogField dialogField = fDialogFields.get(KEY_vendorSpecific);

			if (dialogField != null) {
				ComboDialogField field = (ComboDialogField) dialogField;
				if (field.getSelectionIndex() == -1) {
					String bind = NLS.bind(
							ErrorUIMessages.problem_missingFieldContent,
							"Refined ModuleDef"); //$NON-NLS-1$
					status = new Status(IStatus.ERROR,
							"com.calveria.ab.gce30.ui", bind); //$NON-NLS-1$
				}
			}

		}

		return status;
	}
	
	private void updateUuids(EObject eObject) {
		// Recurses through all contained objects at any depth, giving every Identifiable a fresh
		// UUID; the object passed in keeps its own.
		EList<EObject> eContents = eObject.eContents();
		for ( EObject eObj : eContents) {
			if ( eObj instanceof Identifiable) {
				((Identifiable) eObj).setUuid(IdentifiableUtil.generateUUID());
			}
			updateUuids(eObj);
		}
	}
	
	@Override
	public void prepareObject() {
		super.prepareObject();
		// Read after the inherited preparation, then cleared, so the new object carries no refined
		// reference until resetObject.
		refinedModuleDef = ((ModuleDef) newObject).getRefinedModuleDef();
		((ModuleDef) newObject).setRefinedModuleDef(null);
	}
	
	@Override
	public void resetObject() {
		((ModuleDef) newObject).setRefinedModuleDef(refinedModuleDef);
		super.resetObject();
	}

	@Override
	protected int getComboStyle(String fieldKey) {
		// This field gets no style bits and shows up to 12 rows; other keys use inherited values.
		if (fieldKey.equals(KEY_vendorSpecific))
			return 0;
		return super.getComboStyle(fieldKey);
	}

	@Override
	protected int getComboVisibleItemCount(String fieldKey) {
		if (fieldKey.equals(KEY_vendorSpecific))
			return 12;
		return super.getComboVisibleItemCount(fieldKey);
	}

	@Override
	protected String getItemValueAsString(String fieldKey, EObject item) {
		if (fieldKey.equals(KEY_vendorSpecific)) {
			StringBuilder builder = new StringBuilder();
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
			List<ModuleDef> modulesDefs = new ArrayList<ModuleDef>();
			modulesDefs.addAll(
					EObjectUtil.getAllInstancesOf(container, ModuleDef.class)
							);
			// Sorted before filtering, so the combo keeps comparator order.
			Collections.sort(modulesDefs, new ABCommon30Comparator());
			List<EObject> referenceables = new ArrayList<EObject>();
			for ( ModuleDef mDef : modulesDefs) {
				// A module definition that already refines another cannot be chosen as the one
				// being refined.
				if ( mDef.getRefinedModuleDef() == null)	// filter refined module defs
					referenceables.add(mDef);
			}
			return referenceables;
		}
		return super.getReferenceables(fieldKey, eRef);
	}

	@Override
	protected boolean isDisplayed(EReference eReference) {
		// Any reference not named exactly "refinedModuleDef" gets no generic control.
		return eReference.getName().equals("refinedModuleDef");
	}
	
	@Override
	protected boolean isOkToDisplay(String fieldKey) {
		// Only the lower-multiplicity field is hidden; every other key is shown.
		return !fieldKey.equals("ParamConfMultiplicity.lowerMultiplicity");
	}

	@Override
	protected void createSpecificControls(Composite composite, int nbColumns) {
		// The package combo is built for the newObject feature named "aRPackage", so it only
		// exists when chooseParentPackage is set.
		if ( chooseParentPackage ) {
			createComboControls("Parent Package", composite, nbColumns, 
					(EReference) org.artop.ecl.emf.util.EObjectUtil.getEStructuralFeature(
							newObject,
							"aRPackage"
							));
		}
	} 
	
	public ARPackage getArPackage() {
		// Defaults to the container, which must be an ARPackage for this cast to succeed.
		ARPackage arPackage = (ARPackage) this.container;
		if ( chooseParentPackage) {
			EReference eRef = (EReference) org.artop.ecl.emf.util.EObjectUtil.getEStructuralFeature(
							newObject,
							"aRPackage"
							);
			List<EObject> packages = getReferenceables(KEY_arPackage ,eRef );
			DialogField dialogField = fDialogFields.get(KEY_arPackage);
			if ( dialogField != null ) {
				ComboDialogField field = (ComboDialogField) dialogField;
				// Each package's absolute qualified name is compared with the combo text; with no
				// break, the last match wins, and with none the container is returned.
				for ( EObject eObject : packages ) {
					String absQualName = AutosarURIFactory.getAbsoluteQualifiedName(eObject);
					if ( field.getText().equals(absQualName)) {
						arPackage = (ARPackage) eObject;
					}
				}
			}
		}
		return arPackage;
	}

}
