/*
 * Tree item for an AUTOSAR module configuration. It lists the configuration's containers as
 * children, optionally narrowed to those whose definition matches a chosen container definition.
 * It also offers context actions that recompute marks or create containers. getActions picks which
 * update method to offer by comparing the configuration with its module description's
 * preconfigured and recommended configurations, and each action names a public method here that
 * takes the configuration. The filter field is the state shared across calls:
 * selectOnlyParamConfContainerDef sets it, removeFilter clears it, and getChildren, getText and
 * getActions all read it, so each change is followed by a refresh.
 */
package com.calveria.ab.gce21.project.ui.bmd;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.project.ui.AbstractItem;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21UserUpdate;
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
	 * Null means no filtering. While it is set, getChildren hides containers whose definition is
	 * not among its arguments, and getText shows the kept definitions.
	 */
	protected Filter paramConfContainerDefFilter = null;

	/**
	 * Returns the model's own container list when no filter is set, otherwise a fresh list holding
	 * only the containers the filter selects, in their original order.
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
		}
		return containers;
	}

	@Override
	public String getText(Object moduleConfigurationObject) {
		ModuleConfiguration moduleConfiguration = (ModuleConfiguration) moduleConfigurationObject;
		String prefix = moduleConfiguration.getShortName();
		// Without a filter, or with an empty argument list, the label is just the short name,
		// which may be null.
		if (paramConfContainerDefFilter == null || paramConfContainerDefFilter.getArguments() == null || paramConfContainerDefFilter.getArguments().size() <= 0) {
			return prefix;
		}

		// A null short name becomes an empty prefix, and each filter argument is cast to
		// ParamConfContainerDef, so the filter must hold only container definitions.
		StringBuffer buffer = new StringBuffer(prefix == null ? "" : prefix);
		buffer.append(" (definition in {");
		boolean needsComma = false;
		for (Object argument : paramConfContainerDefFilter.getArguments()) {
			if (needsComma) {
				buffer.append(", ");
			}
			buffer.append(((ParamConfContainerDef) argument).getShortName());
		}
		buffer.append("})");
		prefix = buffer.toString();

		return prefix;
	}

	/** 
	 * Actions
	 * 	Update preconf rec def specification marks in module configuration
	 * 	Update preconf marks in rec module
	 */
	public List<IAction> getActions(Object moduleConfigurationObject) {
		ModuleConfiguration moduleConfiguration = (ModuleConfiguration) moduleConfigurationObject;
		BswModuleDescription bswModuleDescription = moduleConfiguration.getModuleDescription();
		List<IAction> actions = new ArrayList<IAction>();
		if (bswModuleDescription != null) {
			// Example: for the recommended configuration the list is the preconfigured-marks
			// update, the default update, Create Container, the filter action and, when a filter
			// is active, Remove filter; for the preconfigured configuration only the default
			// update precedes the common actions.
			if ((moduleConfiguration.equals(bswModuleDescription.getPreconfiguredConfiguration())) || (moduleConfiguration.equals(bswModuleDescription.getRecommendedConfiguration()))) {
				if (moduleConfiguration.equals(bswModuleDescription.getRecommendedConfiguration())){
					actions.add(action(GceUIMessages.UpdatePreconfiguredMarksInRecommendedModule, "updatePreconfiguredMarksInRecommendedModule"));
				}
				actions.add(action("Update Default -- Multiplicity specifications in Module Configuration", "updateDefaultMarksInPreconfiguredModuleConfiguration"));
			} else {
				// The configuration has a description that uses it as neither its preconfigured
				// nor its recommended configuration.
				actions.add(action("Update Preconfigured -- Recommended -- Default -- Multiplicity specifications in Module Configuration", "updatePreconfiguredRecommendedDefaultMarksInModuleConfiguration"));
			}
		} else {
			// With no module description, only the default and multiplicity marks are offered.
			actions.add(action("Update Default -- Multiplicity specifications in Module Configuration", "updateDefaultMarksInModuleConfiguration"));
		}
		actions.add(action("Create Container", "createContainer"));
		actions.add(action("Filter on Container Definition", "selectOnlyParamConfContainerDef"));
		if (paramConfContainerDefFilter != null) {
			actions.add(action("Remove filter", "removeFilter"));
		}
		return actions;
	}

	public void updatePreconfiguredRecommendedDefaultMarksInModuleConfiguration(ModuleConfiguration currentModuleConfiguration) {
		// A configuration without a module description is bound to the item two levels up when
		// that item is a BswModuleDescription; otherwise it stays null and is passed on as is.
		if ((currentModuleConfiguration.getModuleDescription() == null) && (getParentValue(2) instanceof BswModuleDescription)) {
			BswModuleDescription moduleDesc = (BswModuleDescription) getParentValue(2);
			currentModuleConfiguration.setModuleDescription(moduleDesc);
		}
		// The flag is cleared and marks are recomputed across the configuration's package both
		// before and after the user update, so the final marks are computed on the edited
		// configuration.
		GceUtil21.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil21.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
		GceUtil21UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(currentModuleConfiguration.getModuleDescription(), currentModuleConfiguration, GceUtil21UserUpdate.ModuleConfigurationContext.epcModuleConfiguration);
		GceUtil21.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil21.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
	}

	/**
	 * Same binding and step order as the method above, but marks come from the description's
	 * preconfigured configuration, and only default and multiplicity values are updated, driven by
	 * the configuration's definition.
	 */
	public void updateDefaultMarksInPreconfiguredModuleConfiguration(ModuleConfiguration currentModuleConfiguration) {
		if ((currentModuleConfiguration.getModuleDescription() == null) && (getParentValue(2) instanceof BswModuleDescription)) {
			BswModuleDescription moduleDesc = (BswModuleDescription) getParentValue(2);
			currentModuleConfiguration.setModuleDescription(moduleDesc);
		}
		GceUtil21.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil21.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(currentModuleConfiguration.getModuleDescription(), UI());
		GceUtil21UserUpdate.userUpdateDefaultMultiplicity(currentModuleConfiguration.getDefinition(), currentModuleConfiguration, GceUtil21UserUpdate.ModuleConfigurationContext.epcModuleConfiguration);
		GceUtil21.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil21.getPRECONFIGUREDCONFIGURATIONandUpdateDefault(currentModuleConfiguration.getModuleDescription(), UI());
	}

	/**
	 * Used when the configuration has no module description, so there is no binding step and marks
	 * are recomputed over the package.
	 */
	public void updateDefaultMarksInModuleConfiguration(ModuleConfiguration currentModuleConfiguration) {
		GceUtil21.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil21.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
		GceUtil21UserUpdate.userUpdateDefaultMultiplicity(currentModuleConfiguration.getDefinition(), currentModuleConfiguration, GceUtil21UserUpdate.ModuleConfigurationContext.epcModuleConfiguration);
		GceUtil21.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil21.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
	}

	/**
	 * Binds the description the same way, then clears the flag on the description's recommended
	 * configuration rather than on the passed object before recomputing its marks.
	 */
	public void updatePreconfiguredMarksInRecommendedModule(ModuleConfiguration moduleConfigurationObject) {
		if ((moduleConfigurationObject.getModuleDescription() == null) && (getParentValue(2) instanceof BswModuleDescription)) {
			BswModuleDescription moduleDesc = (BswModuleDescription) getParentValue(2);
			moduleConfigurationObject.setModuleDescription(moduleDesc);
		}
		BswModuleDescription bswModuleDescription = moduleConfigurationObject.getModuleDescription();
		GceUtil21.setSpecificValuesAreSet(bswModuleDescription.getRecommendedConfiguration(), false);
		GceUtil21.getRECOMMENDEDCONFIGURATIONandUpdateMarks(bswModuleDescription, UI());
	}

	public void selectOnlyParamConfContainerDef(ModuleConfiguration moduleConfiguration) throws OperationCanceledException {
		// Only definitions already used by the configuration's containers are offered, so a chosen
		// filter matches at least one current container.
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
			// The filter keeps children that are not Containers, and keeps containers whose
			// definition is the selected object by identity; refreshing the item then rebuilds its
			// children, label and actions.
			paramConfContainerDefFilter = new DefaultFilter(new Object[] { selectedDef }) {
				@Override
				public boolean select(Object child) {
					boolean result = true;
					if (child == null || !(child instanceof Container)) {
						return result;
					}
					for (Object arg : arguments) {
						if (arg == ((Container) child).getDefinition()) {
							return true;
						}
					}
					return false;
				}
			};

			refreshContainer(moduleConfiguration);
		}

	}

	public void removeFilter(ModuleConfiguration moduleConfiguration) throws OperationCanceledException {
		// Clearing the field restores the unfiltered children and the plain label, and drops
		// Remove filter from the actions.
		paramConfContainerDefFilter = null;
		refreshContainer(moduleConfiguration);
	}

	/**
	 * Collects distinct non-null definitions in first-seen order; for containers with definitions
	 * A, B, A and none, the result is A, B.
	 */
	protected List<ParamConfContainerDef> getAvailableParamConfContainerDefs(ModuleConfiguration moduleConfiguration) {
		List<ParamConfContainerDef> availableDefs = new ArrayList<ParamConfContainerDef>();
		List<Container> containers = moduleConfiguration.getContainers();
		for (Container container : containers) {
			ParamConfContainerDef def = container.getDefinition();
			if (def != null && !availableDefs.contains(def)) {
				availableDefs.add(def);
			}
		}
		return availableDefs;
	}

	/**
	 * Lets the user pick one of the definitions valid for this configuration, checks its upper
	 * multiplicity, asks for a short name, then instantiates and names the new containers.
	 */
	public void createContainer(ModuleConfiguration currentModuleConfiguration) throws OperationCanceledException {
		// Find available definitions
		List<ParamConfContainerDef> validContdefs = GceUtil21.getInstanceDefinition(currentModuleConfiguration);
		ParamConfContainerDef contDef = null;
		ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>("Available Container Definitions", contDef, validContdefs) {
			@Override
			public String getText(ParamConfContainerDef p) {
				return UiUtil.getText(p);
			}
		};
		// The validator marks the choice as mandatory in the dialog; a null value is still handled
		// below with an info message.
		fAvailableContainerDefinitions.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		openDialog(DO_DLG, "Create Container", new IField[] { fAvailableContainerDefinitions });
		// Create a new container
		contDef = fAvailableContainerDefinitions.getValue();
		if (contDef != null) {
			// Check if a new CONTAINER can be instanciated
			boolean canInstanciate = GceUtil21.checkCardToInstanciateIn(currentModuleConfiguration, contDef);
			if (canInstanciate) {
				// Ask a shortname and create the new CONTAINER
				TextField fShortName = UiUtil.createShortNameTextField(currentModuleConfiguration);
				openDialog(DO_DLG, "Create Container", new IField[] { fShortName });
				// Instantiation may return several objects, and each one is cast to Container.
				List<ARObject> instanciateModuleConfiguration = GceUtil21.instanciateModuleConfiguration(contDef, currentModuleConfiguration, UI());
				for (ARObject ar : instanciateModuleConfiguration) {
					Container newContainer = (Container) ar;
					// All new containers first get a placeholder short name and computed
					// identifiers; only then does the second loop give each one the entered name,
					// recompute its identifiers and reveal it in the view.
					IdentifiableUtil21.setShortName(newContainer, "zzzzzzzzzzzzzzzzzzz");
					IdentifiableUtil21.computeIdentifiers(newContainer);
				}
				for (ARObject ar : instanciateModuleConfiguration) {
					Container newContainer = (Container) ar;
					IdentifiableUtil21.setShortName(newContainer, fShortName.getValue());
					IdentifiableUtil21.computeIdentifiers(newContainer);
					showObjectsInView(Collections.singleton(newContainer));
				}
			} else {
				// The definition's upper multiplicity is already used up in this configuration, so
				// nothing is created.
				Ops.INFO("Cannot create: upper multiplicity already reached");
			}
		} else {
			Ops.INFO("Cannot create: no valid container definition");
		}
	}

	@Override
	public void delete(EObject obj) {
		// EcoreUtil.delete removes the object from its container and clears references to it
		// within its resource set; the whole tree is then refreshed.
		EcoreUtil.delete(obj);
		refreshAll();
	}

	@Override
	public String getImageName(Object element) {
		// Every element gets the same transparent icon.
		return "full/obj16/transparent";
	}

}
