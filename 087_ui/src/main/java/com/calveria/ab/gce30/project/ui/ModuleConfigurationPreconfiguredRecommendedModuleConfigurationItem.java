/*
 * Tree item for a ModuleConfiguration node that lists its containers and offers actions to refresh
 * preconfigured, recommended, default and multiplicity marks, create containers, and filter the
 * shown containers by definition. The optional container-definition filter is the only state:
 * selectOnlyParamConfContainerDef sets it and removeFilter clears it. getChildren, getText and
 * getActions all read it, so it changes the children, the label and the action list together. The
 * mark-update actions reset the specific-value flag and recompute marks through GceUtil30, both
 * before and after the user update in GceUtil30UserUpdate.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30UserUpdate;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.emf.extras.treeviewer.DefaultFilter;
import com.calveria.emf.extras.treeviewer.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = "default", extendedClasses = ModuleConfiguration.class)
public class ModuleConfigurationPreconfiguredRecommendedModuleConfigurationItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.gce21.ui.bmd.treeitems.bswmoduledescription.ModuleConfigurationPreconfiguredRecommendedModuleConfigurationItem";

	/**
	 * Null means no filter. When set, it is a DefaultFilter whose arguments hold exactly one
	 * ParamConfContainerDef, which is the only type getText casts them to.
	 */
	protected Filter paramConfContainerDefFilter = null;

	/**
	 * Returns the live containers list when no filter is set. Otherwise it returns a new list of
	 * only those containers the filter accepts, kept in model order.
	 */
	public Collection<?> getChildren(Object moduleConfigurationObject) {
		ModuleConfiguration moduleConfiguration = (ModuleConfiguration) moduleConfigurationObject;
		List<Container> containers = moduleConfiguration.getContainers();

		if (paramConfContainerDefFilter != null) {
			List<Container> filteredContainers = new ArrayList<Container>();
			for (Container container : containers) {
				if (paramConfContainerDefFilter.select(container)) {
					filteredContainers.add(container);
				}
			}
			return filteredContainers;
		} else {
			return containers;
		}
	}

	public String getText(Object moduleConfigurationObject) {

		ModuleConfiguration moduleConfiguration = (ModuleConfiguration) moduleConfigurationObject;

		String prefix = moduleConfiguration.getShortName();

		// The suffix is added only when the filter has at least one argument. For short name "Can"
		// and one argument named "CanGeneral" the label is "Can (definition in {CanGeneral})". A
		// null short name starts the buffer empty, giving " (definition in {CanGeneral})".
		if (paramConfContainerDefFilter != null && paramConfContainerDefFilter.getArguments() != null && paramConfContainerDefFilter.getArguments().size() > 0) {
			StringBuffer buffer = new StringBuffer(prefix == null ? "" : prefix);
			buffer.append(" (definition in {");
			boolean needsComma = false;
			for (Object argument : paramConfContainerDefFilter.getArguments()) {
				if (needsComma) {
					buffer.append(", ");
				}
				buffer.append(((ParamConfContainerDef) argument).getShortName());
				needsComma = true;
			}
			buffer.append("})");
			prefix = buffer.toString();
		}

		return prefix;

	}

	@Override
	public List<IAction> getActions(Object moduleConfigurationObject) {
		ModuleConfiguration moduleConfiguration = (ModuleConfiguration) moduleConfigurationObject;
		BswImplementation bswModuleDescription = moduleConfiguration.getModuleDescription();

		List<IAction> actions = new ArrayList<IAction>();
		if (bswModuleDescription != null) {
			if (!moduleConfiguration.equals(bswModuleDescription.getPreconfiguredConfiguration()) && !moduleConfiguration.equals(bswModuleDescription.getRecommendedConfiguration())) {

				actions.add(action("Update Preconfigured -- Recommended -- Default -- Multiplicity specifications in Module Configuration", "updatePreconfiguredRecommendedDefaultMarksInModuleConfiguration"));
			}

			else {
				if (moduleConfiguration.equals(bswModuleDescription.getRecommendedConfiguration()))
					actions.add(action(GceUIMessages.UpdatePreconfiguredMarksInRecommendedModule, "updatePreconfiguredMarksInRecommendedModule"));

				actions.add(action("Update Default -- Multiplicity specifications in Module Configuration", "updateDefaultMarksInPreconfiguredModuleConfiguration"));

			}
		} else {
			actions.add(action("Update Default -- Multiplicity specifications in Module Configuration", "updateDefaultMarksInModuleConfiguration"));
		}

		actions.add(action("Create Container", "createContainer"));
		actions.add(action("Filter on Container Definition", "selectOnlyParamConfContainerDef"));
		// "Remove filter" appears only while a filter is active, so it can only reset an existing
		// filter.
		if (paramConfContainerDefFilter != null) {
			actions.add(action("Remove filter", "removeFilter"));
		}
		return actions;

	}

	/**
	 * The reset-and-recompute pair runs before the user update so it sees current marks. It runs
	 * again afterwards so the marks for the whole package of the configuration are rebuilt from
	 * the state the update left.
	 */
	public void updatePreconfiguredRecommendedDefaultMarksInModuleConfiguration(ModuleConfiguration currentModuleConfiguration) {
		GceUtil30.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil30.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
		GceUtil30UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(currentModuleConfiguration.getModuleDescription(), currentModuleConfiguration,
				GceUtil30UserUpdate.ModuleConfigurationContext.epcModuleConfiguration);
		GceUtil30.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil30.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
	}

	public void updateDefaultMarksInPreconfiguredModuleConfiguration(ModuleConfiguration currentModuleConfiguration) {
		// A configuration without a module description takes the BswImplementation returned by
		// getParentValue(2), when there is one. The calls below read the description, and without
		// this they would get null.
		if ((currentModuleConfiguration.getModuleDescription() == null) && (this.getParentValue(2) instanceof BswImplementation)) {
			BswImplementation moduleDesc = (BswImplementation) this.getParentValue(2);

			currentModuleConfiguration.setModuleDescription(moduleDesc);
		}

		// Marks here come from the preconfigured configuration of the module description, not from
		// the whole package as in the other update methods. Resetting and recomputing again after
		// the user update applies the default-multiplicity changes to those marks.
		GceUtil30.setSpecificValuesAreSet(currentModuleConfiguration, false);
		// get PREDEF and RECOM mark from BMDF
		GceUtil30.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(currentModuleConfiguration.getModuleDescription(), UI());
		GceUtil30UserUpdate.userUpdateDefaultMultiplicity(currentModuleConfiguration.getDefinition(), currentModuleConfiguration,
				GceUtil30UserUpdate.ModuleConfigurationContext.epcModuleConfiguration);
		GceUtil30.setSpecificValuesAreSet(currentModuleConfiguration, false);
		// get PREDEF and RECOM mark from BMDF
		GceUtil30.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(currentModuleConfiguration.getModuleDescription(), UI());
	}

	/**
	 * This follows the same before-and-after sequence as the combined update. The user step only
	 * updates default multiplicities against the module's definition, because no module
	 * description is involved.
	 */
	public void updateDefaultMarksInModuleConfiguration(ModuleConfiguration currentModuleConfiguration) {
		GceUtil30.setSpecificValuesAreSet(currentModuleConfiguration, false);
		// get PREDEF and RECOM mark from BMDF
		GceUtil30.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
		GceUtil30UserUpdate.userUpdateDefaultMultiplicity(currentModuleConfiguration.getDefinition(), currentModuleConfiguration,
				GceUtil30UserUpdate.ModuleConfigurationContext.epcModuleConfiguration);
		GceUtil30.setSpecificValuesAreSet(currentModuleConfiguration, false);
		// get PREDEF and RECOM mark from BMDF
		GceUtil30.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
	}

	/*-------------------------------- Actions --------------------------------*/
	public void updatePreconfiguredMarksInRecommendedModule(ModuleConfiguration moduleConfigurationObject) {

		// This is offered only for the recommended configuration of a non-null module description,
		// so the description and its recommended configuration are both present here. Only the
		// recommended configuration's flag is reset before its marks are recomputed.
		BswImplementation bswModuleDescription = moduleConfigurationObject.getModuleDescription();
		// get PREDEF mark from BMDF
		GceUtil30.setSpecificValuesAreSet(bswModuleDescription.getRecommendedConfiguration(), false);
		GceUtil30.getRECOMMENDEDCONFIGURATIONandUpdateMarks(bswModuleDescription, UI());

	}

	/**
	 * The choices are the distinct definitions already used by this configuration's containers. If
	 * the dialog returns no selection, any earlier filter stays as it was.
	 */
	public void selectOnlyParamConfContainerDef(ModuleConfiguration moduleConfiguration) throws OperationCanceledException {
		List<ParamConfContainerDef> availableDefs = getAvailableParamConfContainerDefs(moduleConfiguration);

		ParamConfContainerDef selectedDef = null;
		ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>("Available Container Definitions", selectedDef, availableDefs) {
			@Override
			public String getText(ParamConfContainerDef p) {
				return UiUtil.getText(p);
			}
		};

		openDialog(DO_DLG, "Select Container Definition to keep", new IField[] { fAvailableContainerDefinitions });

		selectedDef = fAvailableContainerDefinitions.getValue();

		if (selectedDef != null) {
			paramConfContainerDefFilter = new DefaultFilter(new Object[] { selectedDef }) {

				@Override
				public boolean select(Object child) {
					boolean result = true;
					if (child != null && child instanceof Container) {
						for (Object arg : arguments) {
							if (arg == ((Container) child).getDefinition()) {
								return true;
							}
						}
						return false;
					} else {
						return result;
					}
				}
			};
			// The tree is refreshed so getChildren and getText run again with the new filter.
			refreshContainer(moduleConfiguration);

		}

	}

	public void removeFilter(ModuleConfiguration moduleConfiguration) throws OperationCanceledException {
		paramConfContainerDefFilter = null;
		refreshContainer(moduleConfiguration);
	}

	/**
	 * The result holds each ParamConfContainerDef at most once, in the order its first container
	 * appears. The instanceof test also skips containers with a null definition. No containers
	 * gives an empty list.
	 */
	protected List<ParamConfContainerDef> getAvailableParamConfContainerDefs(ModuleConfiguration moduleConfiguration) {

		List<ParamConfContainerDef> availableDefs = new ArrayList<ParamConfContainerDef>();
		List<Container> containers = moduleConfiguration.getContainers();

		for (Container container : containers) {
			if (container.getDefinition() instanceof ParamConfContainerDef) {
				ParamConfContainerDef def = container.getDefinition();
				if (def != null && !availableDefs.contains(def)) {
					availableDefs.add(def);
				}
			}
		}

		return availableDefs;
	}

	/**
	 * The candidate definitions come from GceUtil30.getInstanceDefinition. The NotNullValidator
	 * makes the choice mandatory in the dialog.
	 */
	public void createContainer(ModuleConfiguration currentModuleConfiguration) throws OperationCanceledException {

		List<ParamConfContainerDef> validContdefs;
		validContdefs = GceUtil30.getInstanceDefinition(currentModuleConfiguration);

		ParamConfContainerDef contDef = null;

		ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>("Available Container Definitions", contDef, validContdefs) {
			@Override
			public String getText(ParamConfContainerDef p) {
				return UiUtil.getText(p);
			}
		};
		fAvailableContainerDefinitions.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		openDialog(DO_DLG, "Create Container", new IField[] { fAvailableContainerDefinitions });

		contDef = fAvailableContainerDefinitions.getValue();

		if (contDef != null) {
			// check the multiplicity range before creating a container
			boolean canInstanciate = GceUtil30.checkCardToInstanciateIn(currentModuleConfiguration, contDef);
			if (canInstanciate) {

				TextField fShortName = UiUtil.createShortNameTextField(currentModuleConfiguration);

				openDialog(DO_DLG, "Create Container", new IField[] { fShortName });

				// The short name is asked for before instantiation, so the name entered is applied
				// to every object returned. Each returned object is cast to Container.
				List<ARObject> instanciateModuleConfiguration = GceUtil30.instanciateModuleConfiguration(contDef, currentModuleConfiguration, UI());

				// Every new container first gets the same placeholder name and recomputed
				// identifiers. Only after all of them have it does the second loop give each one
				// the entered name and recompute its identifiers again.
				for (ARObject ar : instanciateModuleConfiguration) {
					Container newContainer = (Container) ar;
					IdentifiableUtil30.setShortName(newContainer, "zzzzzzzzzzzzzzzzzzz");
					IdentifiableUtil30.computeIdentifiers(newContainer);
				}
				for (ARObject ar : instanciateModuleConfiguration) {
					Container newContainer = (Container) ar;
					IdentifiableUtil30.setShortName(newContainer, fShortName.getValue());
					IdentifiableUtil30.computeIdentifiers(newContainer);

					showObjectsInView(Collections.singleton((EObject) newContainer));
				}
			} else {
				Ops.INFO("Cannot create: upper multiplicity already reached");
			}
		} else {
			Ops.INFO("Cannot create: no valid container definition");
		}
	}

	@Override
	public void delete(EObject obj) {
		// EcoreUtil.delete detaches the object from its container and clears references to it.
		// refreshAll then redraws the whole tree, not just this node.
		EcoreUtil.delete(obj);
		refreshAll();
	}

	/**
	 * Returns the image name to be used for the given model element.
	 * 
	 * @param element
	 *            The element
	 * @return The image name
	 */
	@Override
	public String getImageName(Object element) {
		// Every element gets the same transparent image, whatever its content.
		return "full/obj16/transparent";
	}
}
