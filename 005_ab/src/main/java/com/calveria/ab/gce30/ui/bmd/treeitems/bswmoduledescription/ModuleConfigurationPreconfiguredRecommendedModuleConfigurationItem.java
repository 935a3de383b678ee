/*
 * Tree node for a module configuration instantiated from a module definition, labelled by its
 * short name, with its containers as children. getActions always offers container creation and
 * adds the mark update only when the configuration is the recommended configuration of its own
 * BswImplementation. Container creation runs two dialogs, one to choose a container definition and
 * one for a short name. It checks the definition's upper multiplicity before instantiating, then
 * renames the created containers and appends them to the configuration. Deletion removes the
 * object and refreshes the whole tree.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

/**
 *
 * Items for instances created from the module definition
 *
 */

public class ModuleConfigurationPreconfiguredRecommendedModuleConfigurationItem extends AbstractItem {

	public String getText(final Object moduleConfigurationObject) {
		final ModuleConfiguration moduleConfiguration = (ModuleConfiguration) moduleConfigurationObject;
		return moduleConfiguration.getShortName();
	}

	public Collection<?> getChildren(final Object moduleConfigurationObject) {
		final ModuleConfiguration moduleConfiguration = (ModuleConfiguration) moduleConfigurationObject;
		return moduleConfiguration.getContainers();
	}



	@Override
	public List<IAction> getActions(final Object moduleConfigurationObject) {
		final ModuleConfiguration moduleConfiguration = (ModuleConfiguration) moduleConfigurationObject;
		// Manage the Recommendation button
		final BswImplementation bswModuleDescription = moduleConfiguration.getModuleDescription();
		// Comparing with equals against the implementation's recommended configuration separates
		// the recommended configuration from other configurations, which get only Create
		// Container.
		if ((bswModuleDescription != null) && moduleConfiguration.equals(bswModuleDescription.getRecommendedConfiguration())) {

			return Arrays.asList(//
					this.action("Create Container", "createContainer"), //
					this.action(GceUIMessages.UpdatePreconfiguredMarksInRecommendedModule, "updatePreconfiguredMarksInRecommendedModule"));
		}

		return Arrays.asList(//
				this.action("Create Container", "createContainer"));
	}

	/**
	 * Recomputes marks on the recommended configuration of this configuration's implementation,
	 * clearing the flags first so the computation starts from false everywhere; unlike the
	 * category's update, it does not adjust default values.
	 */
	public void updatePreconfiguredMarksInRecommendedModule(final ModuleConfiguration moduleConfigurationObject) {
		final BswImplementation bswModuleDescription = moduleConfigurationObject.getModuleDescription();
		//Reset isSpecificValueSet Boolean attribute to false for all ModuleConfiguration children

		GceUtil30.setSpecificValuesAreSet(bswModuleDescription.getRecommendedConfiguration(), false);

		//Update isSpecificValueSet Boolean attribute for all ModuleConfiguration children
		GceUtil30.getRECOMMENDEDCONFIGURATIONandUpdateMarks(bswModuleDescription, this.UI());
	}

	public void createContainer(final ModuleConfiguration moduleConfigurationObject) throws OperationCanceledException {
		final ModuleConfiguration currentModuleConfiguration = moduleConfigurationObject;
		// Candidate container definitions come from GceUtil30.getInstanceDefinition for this
		// configuration; contDef starts as null and is passed to the choice field before any
		// choice is made.
		final List<ParamConfContainerDef> validContdefs = GceUtil30.getInstanceDefinition(currentModuleConfiguration);
		ParamConfContainerDef contDef = null;
		final ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = //

				new ChoiceField<ParamConfContainerDef>("Available Container Definitions", contDef, validContdefs) {
					@Override
					public String getText(final ParamConfContainerDef p) {
						return UiUtil.getText(p);
					}
				};
		openDialog(DO_DLG, "Create Container", new IField[] { fAvailableContainerDefinitions });
		contDef = fAvailableContainerDefinitions.getValue();

		// Without a chosen definition, only an info message is shown and nothing is created.
		if (contDef != null) {
			// Multiplicity is checked before the name dialog, so a definition already at its upper
			// multiplicity never asks for a name.
			final boolean canInstanciate = GceUtil30.checkCardToInstanciateIn(currentModuleConfiguration, contDef);
			if (canInstanciate) {
				final TextField fShortName = UiUtil.createShortNameTextField(currentModuleConfiguration);
				openDialog(DO_DLG, "Create Container", new IField[] { fShortName });

				// Poppup windows that allow user desactivate some objects.
				final List<ARObject> newContainers = GceUtil30.instanciateModuleConfiguration(contDef, currentModuleConfiguration, this.UI());

				// Each created object is cast to Container, and every occurrence of the
				// definition's short name in its name is replaced by the typed name; e.g.
				// container CanController from definition CanController becomes Ctrl when Ctrl is
				// typed. Identifiers are recomputed after the rename, and only then is the
				// container added.
				for (final ARObject ar : newContainers) {
					final Container newContainer = (Container) ar;
					final String newName = newContainer.getShortName().replace(contDef.getShortName(), fShortName.getValue());
					IdentifiableUtil30.setShortName(newContainer, newName);
					IdentifiableUtil30.computeIdentifiers(newContainer);
					currentModuleConfiguration.getContainers().add(newContainer);
				}
				// Shows all created containers, including any whose name did not contain the
				// definition name and so kept its generated name.
				showObjectsInView(newContainers);
			} else {
				Ops.INFO("Cannot create: upper multiplicity already reached");
			}
		} else {
			Ops.INFO("Cannot create: no valid container definition");
		}
	}

	@Override
	public void delete(final EObject obj) {
		// EcoreUtil.delete detaches the object from its container and removes references to it
		// within its resource set; refreshAll then redraws the tree.
		EcoreUtil.delete(obj);
		refreshAll();
	}
}
