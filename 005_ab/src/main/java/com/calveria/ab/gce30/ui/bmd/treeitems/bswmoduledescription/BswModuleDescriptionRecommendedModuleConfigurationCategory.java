/*
 * Tree node under a module definition that lists and manages the recommended module configuration
 * of the matching BSW implementation. Its methods find the implementation whose vendor-specific
 * module definition is the very same object as the node's ModuleDef. getChildren shows the
 * configurations, and getActions offers creating one and refreshing its marks; the two action
 * methods are reached through the names passed to action(). Creation replaces any existing
 * recommended configuration after a confirmation and a short-name dialog. The update re-derives
 * the preconfigured and multiplicity marks in a fixed order of reset, compute, adjust, reset and
 * compute.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30UserUpdate;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

public class BswModuleDescriptionRecommendedModuleConfigurationCategory extends AbstractItem {

	public Collection<?> getChildren(final Object object) {
		final ModuleDef mDef = (ModuleDef) object;

		//find the current corresponding bswimplementation
		final List<ModuleConfiguration> result = new ArrayList<ModuleConfiguration>();
		// Matches by reference identity, not equality; every matching implementation contributes
		// its configuration, so the list may hold several entries or be empty.
		for (final BswImplementation bswi : ARPackageUtil.getAllElements(mDef, BswImplementation.class)) {
			if (bswi.getVendorSpecificModuleDef() == mDef) {
				// Force recommendedConfiguration initialisation in BswImplementation
				GceUtil30.getRECOMMENDEDCONFIGURATIONandUpdateMarks(bswi, null);
				// Read after the initialising call, so a configuration that call set up is
				// included; an implementation still without one adds nothing.
				if (bswi.getRecommendedConfiguration() != null) {
					result.add(bswi.getRecommendedConfiguration());
				}
			}
		}

		return result;
	}

	@Override
	public List<IAction> getActions(final Object bswModuleDescriptionObject) {
		final List<IAction> ret = new ArrayList<IAction>();

		// must have a bswImplementation as a parent
		if (getParentValue(2) instanceof BswImplementation) {

			// Create is offered only when getParentValue(2) is a BswImplementation, while the
			// update action below is added in every case.
			ret.add(this.action("Create Recommended Module Configuration", "createRecommendedModuleConfiguration"));
		}

		ret.add(this.action("Update Preconfigured/Multiplicity specifications in Recommended Module", "updatePreconfiguredMarksInRecommendedModule"));

		return ret;
	}

	public void createRecommendedModuleConfiguration(final ModuleDef mDef) throws OperationCanceledException {

		//find the current corresponding bswimplementation
		BswImplementation currentBswImplementation = null;
		// The first implementation whose vendor-specific definition is this exact ModuleDef object
		// wins; when none matches, the method returns without any message.
		for (final BswImplementation bswi : ARPackageUtil.getAllElements(mDef, BswImplementation.class)) {
			if (bswi.getVendorSpecificModuleDef() == mDef) {
				currentBswImplementation = bswi;
				break;
			}
		}

		if (currentBswImplementation == null) {
			// the bswimplementation is not found. This should not happen.
			return;
		}

		Boolean doIt = true;
		final ModuleConfiguration oldRecommendedConfiguration = currentBswImplementation.getRecommendedConfiguration();
		// With an existing configuration the user must confirm the replacement; a refusal leaves
		// doIt false and the model untouched.
		if (oldRecommendedConfiguration != null) {
			doIt = this.dialogUtil.confirm("A recommended module configuration already exists,\n"
					+ "and will be deleted by instanciating again the vendor module definition :\n"
					+ "do you confirm ?");
		}
		if (doIt) {

			// The configuration about to be replaced is left out of the package identifiables
			// handed to the short-name field, so its name does not count among the existing
			// elements the field is given.
			final List<Identifiable> identifiables = IdentifiableUtil30.getIdentifiables(currentBswImplementation.getARPackage());
			if (oldRecommendedConfiguration != null) {
				identifiables.remove(oldRecommendedConfiguration);
			}
			// The proposed name is the implementation's short name plus _recommended, e.g. Can
			// becomes Can_recommended.
			final TextField fShortName = UiUtil.createShortNameTextField(currentBswImplementation.getShortName() + "_recommended", identifiables);

			openDialog(CREATE_DLG, "Create Recommended Module Configuration", new IField[] { fShortName });

			// A ModuleConfiguration is created whose shortname is typed and whose definition is vendorSpecificModuleDef
			final ModuleConfiguration newModuleConfiguration = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
			IdentifiableUtil30.setShortName(newModuleConfiguration, fShortName.getValue());
			IdentifiableUtil30.computeIdentifiers(newModuleConfiguration);


			// Nothing in the model changed before the dialog returned; only now is the old
			// configuration detached, before the new one is initialised and attached, so the
			// package never holds both.
			if (oldRecommendedConfiguration != null) {
				EcoreUtil.remove(oldRecommendedConfiguration);
			}

			GceUtil30.instanciateModuleConfigurationInit(currentBswImplementation.getVendorSpecificModuleDef(), newModuleConfiguration, currentBswImplementation, this.UI());

			// The new configuration is linked, added to the implementation's package and given the
			// vendor definition only after initialisation has filled it.
			currentBswImplementation.setRecommendedConfiguration(newModuleConfiguration);
			currentBswImplementation.getARPackage().getElements().add(newModuleConfiguration);
			newModuleConfiguration.setDefinition(currentBswImplementation.getVendorSpecificModuleDef());
			showObjectsInView(Collections.singleton(newModuleConfiguration));
		}
	}

	public void updatePreconfiguredMarksInRecommendedModule(final ModuleDef mDef) {

		// Found through GceUtil30 rather than the identity loop of the create action. Once found,
		// flags are cleared, marks computed and defaults adjusted for the recommended context;
		// then flags are cleared and marks computed a second time, so the final marks follow the
		// adjusted defaults.
		final BswImplementation currentBswImplementation = GceUtil30.getBswImplementation(mDef);
		// Without an implementation there is nothing to update, so the user gets an error dialog
		// and the model is unchanged.
		if (currentBswImplementation == null) {
			this.dialogUtil.error("Can not find a BswImplementation for this ModuleDef.");
			return;
		}
		//Reset isSpecificValueSet Boolean attribute to false for all ModuleConfiguration children
		GceUtil30.setSpecificValuesAreSet(currentBswImplementation.getRecommendedConfiguration(), false);
		// not useful, just to init recommended configuration
		GceUtil30.getRECOMMENDEDCONFIGURATIONandUpdateMarks(currentBswImplementation, this.UI());

		//update default values (depending on multiplicity or preconfigured attribute changes)
		GceUtil30UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(currentBswImplementation, currentBswImplementation.getRecommendedConfiguration(), GceUtil30UserUpdate.ModuleConfigurationContext.recommendedModuleConfiguration);

		//Reset again isSpecificValueSet Boolean attribute to false for all ModuleConfiguration children
		GceUtil30.setSpecificValuesAreSet(currentBswImplementation.getRecommendedConfiguration(), false);
		// fin du recalcul

		GceUtil30.getRECOMMENDEDCONFIGURATIONandUpdateMarks(currentBswImplementation, this.UI());
	}
}
