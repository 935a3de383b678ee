/*
 * Manages the recommended module configuration under a BswModuleDescription node, in parallel with
 * the preconfigured category, and shows that one configuration as the tree child when it exists.
 * createRecommendedModuleConfiguration asks for a name and, after confirmation, replaces any
 * existing recommended configuration. The replacement is a deep copy of the preconfigured
 * configuration if there is one; otherwise it is a fresh configuration instantiated from the
 * vendor-specific module definition. updatePreconfiguredMarksInRecommendedModule clears the
 * specific-values flag and refreshes marks around a user update.
 */
package com.calveria.ab.gce21.ui.bmd.treeitems.bswmoduledescription;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.EcucdescriptionFactory;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21UserUpdate;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

public class BswModuleDescriptionRecommendedModuleConfigurationCategory
		extends AbstractItem {

	public Collection<?> getChildren(final Object bswModuleDescriptionObject) {
		BswModuleDescription bswModuleDescription = (BswModuleDescription) bswModuleDescriptionObject;
		final List<ModuleConfiguration> recommendedModuleConfigurations = new ArrayList<ModuleConfiguration>();
		if (bswModuleDescription.getRecommendedConfiguration() != null) {
			recommendedModuleConfigurations.add(bswModuleDescription
					.getRecommendedConfiguration());
			// As in the preconfigured category, listing children triggers this update with a null
			// UI argument whenever a recommended configuration exists.
			GceUtil21.getRECOMMENDEDCONFIGURATIONandUpdateMarks(
					bswModuleDescription, null);
		}
		return recommendedModuleConfigurations;
	}

	public List<IAction> getActions(final Object bswModuleDescriptionObject) {
		// The labels here are literal strings, and the second argument of each action names the
		// public method below that runs it.
		return Arrays
				.asList(new IAction[] {
						action(
								"Create Recommended Module Configuration",
								"createRecommendedModuleConfiguration"),
						action(
								"Update Preconfigured/Multiplicity specifications in Recommended Module",
								"updatePreconfiguredMarksInRecommendedModule") });
	}

	public void createRecommendedModuleConfiguration(
			final BswModuleDescription currentBswModuleDescription)
			throws OperationCanceledException {
		// si un module recommandé existe déjà : demander une confirmation
		Boolean doIt = true;
		// Held aside so it can drive the confirmation, be dropped from the name list, and be
		// removed once the new configuration is named.
		ModuleConfiguration oldRecommendedConfiguration = currentBswModuleDescription
				.getRecommendedConfiguration();
		if (oldRecommendedConfiguration != null) {
			doIt = dialogUtil
					.confirm("A recommended module configuration already exists,\n"
							+ "and will be deleted by instanciating again the vendor module definition :\n"
							+ "do you confirm ?");
		}
		if (doIt) {
			// identifiables
			List<Identifiable> identifiables = IdentifiableUtil21
					.getIdentifiables(currentBswModuleDescription
							.getARPackage());
			// Excluded from the identifiables given to the short-name field because it is about to
			// be removed. For a description named CanIf the field proposes CanIf_recommended.
			if (oldRecommendedConfiguration != null) {
				identifiables.remove(oldRecommendedConfiguration);
			}
			// field short name
			final TextField fShortName = UiUtil
					.createShortNameTextField(
							currentBswModuleDescription.getShortName()
									+ "_" + "recommended",
							identifiables);
			// open dialog
			openDialog(CREATE_DLG,
					"Create Recommended Module Configuration",
					new IField[] { fShortName });

			// create recommended module configuration (copy of the
			// preconfigured if exits)
			ModuleConfiguration newModuleConfiguration = null;
			// EcoreUtil.copy makes a deep copy, so the preconfigured configuration stays untouched
			// while its content carries over. The copy then receives the entered short name and
			// newly computed identifiers.
			if (currentBswModuleDescription.getPreconfiguredConfiguration() != null) {
				newModuleConfiguration = EcoreUtil
						.copy(currentBswModuleDescription
								.getPreconfiguredConfiguration());
			} else {
				newModuleConfiguration = EcucdescriptionFactory.eINSTANCE
						.createModuleConfiguration();
			}
			// short name and identifier
			IdentifiableUtil21.setShortName(newModuleConfiguration, fShortName
					.getValue());
			IdentifiableUtil21.computeIdentifiers(newModuleConfiguration);
			// remove the old one
			if (oldRecommendedConfiguration != null) {
				// Removal follows naming, in the same order as the preconfigured category.
				EcoreUtil.remove(oldRecommendedConfiguration);
			}
			// in case there is no preconfigured module
			// : instanciation
			if (currentBswModuleDescription.getPreconfiguredConfiguration() == null) {
				// Only a fresh configuration is instantiated from the vendor definition, because a
				// copy already holds the preconfigured content. Unlike the preconfigured path, no
				// default-value reset follows.
				GceUtil21.instanciateModuleConfigurationInit(
						currentBswModuleDescription
								.getVendorSpecificModuleDef(),
						newModuleConfiguration,
						currentBswModuleDescription,
						UI());
			}
			// set the recommended config
			currentBswModuleDescription
					.setRecommendedConfiguration(newModuleConfiguration);
			// add recommended module configuration to the package of the current bswMD
			currentBswModuleDescription.getARPackage().getElements().add(
					newModuleConfiguration);
			// The same two-way link as for the preconfigured configuration: it is contained in the
			// package elements, referenced by the description, and points back to the description.
			newModuleConfiguration.setModuleDescription(currentBswModuleDescription);
			// show new recommended module configuration
			showObjectsInView(Collections.singleton(newModuleConfiguration));

		}
	}

	public void updatePreconfiguredMarksInRecommendedModule(final BswModuleDescription currentBswModuleDescription) {
		// The specific-values flag is set to false before each marks update. This pair runs both
		// before and after the user multiplicity update, so the marks are recomputed from the
		// configuration as the user changed it.
		GceUtil21.setSpecificValuesAreSet(	currentBswModuleDescription.getRecommendedConfiguration(), false);
		GceUtil21.getRECOMMENDEDCONFIGURATIONandUpdateMarks(currentBswModuleDescription, UI());
		GceUtil21UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(currentBswModuleDescription, 
				currentBswModuleDescription.getRecommendedConfiguration(), GceUtil21UserUpdate.ModuleConfigurationContext.recommendedModuleConfiguration);
		GceUtil21.setSpecificValuesAreSet(	currentBswModuleDescription.getRecommendedConfiguration(), false);
		GceUtil21.getRECOMMENDEDCONFIGURATIONandUpdateMarks(currentBswModuleDescription, UI());

	}

}
