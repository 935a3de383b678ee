/*
 * Manages the preconfigured module configuration under a BswModuleDescription node, whose single
 * tree child is that configuration when it exists. One menu entry runs
 * createPreconfiguredModuleConfiguration, which asks for a name and builds a fresh configuration
 * from the vendor-specific module definition, replacing any existing one after confirmation. The
 * other runs updateMultiplicityInPreconfiguredModule, which passes the configuration through
 * GceUtil21 and GceUtil21UserUpdate. Both methods read or write the description's
 * preconfigured-configuration reference.
 */
package com.calveria.ab.gce21.ui.bmd.treeitems.bswmoduledescription;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.EcucdescriptionFactory;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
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

public class BswModuleDescriptionPreconfiguredModuleConfigurationCategory
		extends AbstractItem {

	public Collection<?> getChildren(final Object bswModuleDescriptionObject) {
		BswModuleDescription bswModuleDescription = (BswModuleDescription) bswModuleDescriptionObject;
		final List<ModuleConfiguration> result = new ArrayList<ModuleConfiguration>();
		if (bswModuleDescription.getPreconfiguredConfiguration() != null) {
			result.add(bswModuleDescription.getPreconfiguredConfiguration());
			// Whenever the tree asks for children and a configuration exists, this update also
			// runs, with null in place of the UI argument that the menu action passes.
			GceUtil21.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(
					bswModuleDescription, null);
		}
		return result;
	}

	public List<IAction> getActions(final Object bswModuleDescriptionObject) {
		// Each action's second argument is the name of the public method of this class that it
		// runs.
		return Arrays
				.asList(new IAction[] {
						action(
								GceUIMessages.createPreconfiguredModuleConfiguration,
								"createPreconfiguredModuleConfiguration"),
						action(
								"Update Multiplicity specifications in Preconfigured Module",
								"updateMultiplicityInPreconfiguredModule") });
	}

	public void createPreconfiguredModuleConfiguration(
			final BswModuleDescription currentBswModuleDescription)
			throws OperationCanceledException {
		// if a Preconf module already exists : ask for user confirmation
		Boolean doIt = true;
		// The existing configuration is kept aside because it drives the confirmation, is left out
		// of the name list, and is removed only after the new one is built and named.
		ModuleConfiguration oldPreconfiguredConfiguration = currentBswModuleDescription
				.getPreconfiguredConfiguration();
		if (oldPreconfiguredConfiguration != null) {
			doIt = dialogUtil
					.confirm("A preconfigured module configuration already exists,\n"
							+ "and will be deleted by instanciating again the vendor module definition :\n"
							+ "do you confirm ?");
		}
		if (doIt) {
			// identifiables
			List<Identifiable> identifiables = IdentifiableUtil21
					.getIdentifiables(currentBswModuleDescription
							.getARPackage());
			// The old configuration is taken out of the list given to the short-name field, since
			// it is about to be removed. For a description named CanIf the field proposes
			// CanIf_preconfigured.
			if (oldPreconfiguredConfiguration != null) {
				identifiables.remove(oldPreconfiguredConfiguration);
			}
			// field short name
			final TextField fShortName = UiUtil
					.createShortNameTextField(
							currentBswModuleDescription.getShortName()
									+ "_" + "preconfigured",
							identifiables);
			// open dialog
			openDialog(CREATE_DLG,
					GceUIMessages.createPreconfiguredModuleConfiguration,
					new IField[] { fShortName });

			// create preconfigured module configuration
			ModuleConfiguration newModuleConfiguration = EcucdescriptionFactory.eINSTANCE
					.createModuleConfiguration();
			// shortname and identifier
			IdentifiableUtil21.setShortName(newModuleConfiguration, fShortName
					.getValue());
			// Identifiers are computed once the entered short name is set on the new
			// configuration.
			IdentifiableUtil21.computeIdentifiers(newModuleConfiguration);
			// remove the old one
			if (oldPreconfiguredConfiguration != null) {
				// The old configuration leaves the model only after the dialog has returned and
				// the new configuration has been named.
				EcoreUtil.remove(oldPreconfiguredConfiguration);
			}
			// instanciation
			GceUtil21.instanciateModuleConfigurationInit(
					currentBswModuleDescription.getVendorSpecificModuleDef(),
					newModuleConfiguration, currentBswModuleDescription, UI());
			// set the preconf config
			currentBswModuleDescription.setPreconfiguredConfiguration(newModuleConfiguration);
			// reset default value
			GceUtil21.resetDefaultValue(newModuleConfiguration);
			// add new module configuration to the package of the current bswMD
			currentBswModuleDescription.getARPackage().getElements().add(
					newModuleConfiguration);
			// The new configuration is contained in the description's package elements, and the
			// reference is set in both directions: the description points to it and it points back
			// to the description.
			newModuleConfiguration.setModuleDescription(currentBswModuleDescription);
			// show new preconfigured module configuration
			showObjectsInView(Collections.singleton(newModuleConfiguration));

		}
	}

	/**
	 * The preconfigured update runs on both sides of the user multiplicity update, with the UI
	 * passed each time, so it is applied again to the configuration as the user has changed it.
	 */
	public void updateMultiplicityInPreconfiguredModule(final BswModuleDescription currentBswModuleDescription) {
		GceUtil21.getPRECONFIGUREDCONFIGURATIONandUpdateDefault( currentBswModuleDescription, UI());
		GceUtil21UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(currentBswModuleDescription, 
				currentBswModuleDescription.getPreconfiguredConfiguration(), GceUtil21UserUpdate.ModuleConfigurationContext.preconfiguredModuleConfiguration);
		GceUtil21.getPRECONFIGUREDCONFIGURATIONandUpdateDefault( currentBswModuleDescription, UI());
	}

}
