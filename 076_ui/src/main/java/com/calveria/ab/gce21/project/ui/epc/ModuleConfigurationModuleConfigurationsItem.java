/*
 * Supplies the tree item for a module configuration: its context actions, its filtered container
 * children, its label, and the operations those actions run. Each action pairs a label with a
 * string that matches the name of a public method of this class. The optional container-definition
 * filter is per-item state. The filter-selection and filter-removal operations set or clear it and
 * then refresh, and getActions, getChildren and getText all read it. Container creation and module
 * duplication check upper multiplicity through GceUtil21 before adding anything. Deletion acts
 * differently depending on whether the tree parent is a project, an ECU configuration or a BSW
 * module description.
 */
package com.calveria.ab.gce21.project.ui.epc;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.project.ui.AbstractItem;
import com.calveria.ab.gce21.project.ui.ContainerContainersItem;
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
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * The item provider for Module Configuration object
 */
@Tree(parents = { "default" }, extendedClasses = { ModuleConfiguration.class })
public class ModuleConfigurationModuleConfigurationsItem extends AbstractItem {
	
	/** The ID of this item provider */
	public static final String ID = "com.calveria.ab.gce21.ui.epc.treeitems.moduleconfigurations.ModuleConfigurationModuleConfigurationsItem";


	/**
	 * Filter on the Container Definitions of the Module Configuration containers (null when no filter is set)
	 */
	protected Filter paramConfContainerDefFilter = null;

	

	// The update action offered depends on whether a module description is set. With one,
	// preconfigured, recommended and default marks are updated; without one, only default marks
	// are. The remove-filter action appears only while a definition filter is set.
	@Override
	public List<IAction> getActions(Object moduleConfigurationObject) {
		List<IAction> actions = new ArrayList<IAction>();
		ModuleConfiguration moduleConf = (ModuleConfiguration)moduleConfigurationObject;
		if (moduleConf.getModuleDescription() != null) {
			actions.add(action("Update Preconfigured -- Recommended -- Default -- " +
					"Multiplicity specifications in Module Configuration",
					"updatePreconfiguredRecommendedDefaultMarksInModuleConfiguration"));
		} else {
			actions.add(action("Update Default -- " +
					"Multiplicity specifications in Module Configuration",
					"updateDefaultMarksInModuleConfiguration"));
		}
		actions.add(action("Create Container", "createContainer"));
		actions.add(action("Filter on Container Definition", "selectOnlyParamConfContainerDef"));
		actions.add(action("Delete", "delete"));
		if (paramConfContainerDefFilter != null) {
			actions.add(action("Remove filter on Container Definition", "removeFilter"));
		}
		return actions;
	}

	// Filters are applied in sequence, each narrowing the previous result: first the definition
	// filter, then the unset-parameter, recommended and preconfigured flags. For example, with a
	// definition filter on A and the unset-parameter flag on, a container is kept only if its
	// definition is A and GceUtil21 reports unset parameters in it.
	@Override
	public Collection<?> getChildren(Object moduleConfigurationObject) {
		ModuleConfiguration moduleConfiguration = (ModuleConfiguration)moduleConfigurationObject;
		List<Container> containers = moduleConfiguration.getContainers();
		List<Container> filteredContainers = new ArrayList<Container>();
		if (paramConfContainerDefFilter != null) {
			// Keep container at this level
			for (Container container : containers) {
				if (paramConfContainerDefFilter.select(container)) {
					filteredContainers.add(container);
				}
			}
		} else {
			// No copy is made, so with no filter and no flags the model's own container list is
			// returned.
			filteredContainers = containers;
		}

		// These flags are static fields of ContainerContainersItem, so toggling one affects every
		// module configuration item at once, unlike the per-instance definition filter.
		if (ContainerContainersItem.filterOnUnsetParameters) {
			List <Container> newFilter = new ArrayList<Container>();
			for (Container c : filteredContainers) {
				if (GceUtil21.hasUnsetParameters(c)) {
					newFilter.add(c);
				}
			}
			filteredContainers = newFilter;
		}
		
		if (ContainerContainersItem.filterOnRecommended) {
			List <Container> newFilter = new ArrayList<Container>();
			for (Container c : filteredContainers) {
				if (GceUtil21.hasUnRecommended(c)) {
					newFilter.add(c);
				}
			}
			filteredContainers = newFilter;
		}
		
		if (ContainerContainersItem.filterOnPreconfigured) {
			List <Container> newFilter = new ArrayList<Container>();
			for (Container c : filteredContainers) {
				if (GceUtil21.hasUnPreconfigured(c)) {
					newFilter.add(c);
				}
			}
			filteredContainers = newFilter;
		}
		
		return filteredContainers;
	}

	// The label is the short name. When a filter with arguments is set, the short names of its
	// definitions are appended as " (definition in {...})", and a null short name becomes an empty
	// prefix. Without a filter, a null short name is returned as is.
	@Override
	public String getText(Object object) {
		ModuleConfiguration moduleConfiguration = (ModuleConfiguration)object;
		String prefix = moduleConfiguration.getShortName();
		if (paramConfContainerDefFilter != null && paramConfContainerDefFilter.getArguments() != null && paramConfContainerDefFilter.getArguments().size() > 0) {
			StringBuffer buffer = new StringBuffer(prefix == null ? "":prefix);
			buffer.append(" (definition in {");
			boolean needsComma = false;
			for (Object argument : paramConfContainerDefFilter.getArguments()) {
				if (needsComma)
					buffer.append(", ");
				buffer.append(((ParamConfContainerDef)(argument)).getShortName());
			}
			buffer.append("})");
			prefix = buffer.toString();
		}
		return prefix;
	}

	/**
	 * To filter the containers of the Module Configuration on a Container Definition
	 * @param moduleConfiguration
	 * @throws OperationCanceledException
	 */
	public void selectOnlyParamConfContainerDef(ModuleConfiguration moduleConfiguration) throws OperationCanceledException {
		// Only definitions already used by some container are offered, so any choice matches at
		// least one container.
		List<ParamConfContainerDef> availableDefs = getAvailableParamConfContainerDefs(moduleConfiguration);
		ParamConfContainerDef selectedDef = null;
		// Select a container definition
		final ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>("Available Container Definitions", selectedDef, availableDefs) {
			@Override
			public String getText(ParamConfContainerDef p) {
				return UiUtil.getText(p);
			}
		};
		// If the dialog throws OperationCanceledException, this method exits before the filter
		// field is touched, so the previous filter stays in place.
		openDialog(DO_DLG, "Select Container Definition to keep", new IField[] { fAvailableContainerDefinitions });
		selectedDef = fAvailableContainerDefinitions.getValue();
		if (selectedDef != null) {
			// Matching compares each argument by identity with the container's definition.
			// Children that are not containers always pass.
			paramConfContainerDefFilter = new DefaultFilter(new Object[] { selectedDef }) {
				@Override
				public boolean select(Object child) {
					boolean result = true;
					if (child != null && child instanceof Container) {
						for (Object arg : arguments) {
							if (arg == ((Container)child).getDefinition())
								return true;
						}
						result = false;
					}
					return result;
				}
			};
			// Refreshing makes getChildren and getText reapply the new filter, and the
			// remove-filter action becomes available.
			refresh();
		}
	}

	/**
	 * To remove the filter on Container Definitions
	 * @param moduleConfiguration
	 * @throws OperationCanceledException
	 */
	public void removeFilter(ModuleConfiguration moduleConfiguration) throws OperationCanceledException {
		// Clearing the field restores the unfiltered children and the plain short-name label on
		// the next refresh.
		paramConfContainerDefFilter = null;
		refresh();
	}

	/**
	 * To compute the available Container Definitions
	 * @param moduleConfiguration
	 * @return
	 */
	protected List<ParamConfContainerDef> getAvailableParamConfContainerDefs(ModuleConfiguration moduleConfiguration) {
		// Distinct non-null definitions are collected in order of first appearance, with
		// duplicates detected by equals. For example, containers with definitions A, B, A and null
		// yield [A, B].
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
	 * To create a Container container within a ModuleConfiguration
	 * @param currentModuleConfiguration
	 * @throws OperationCanceledException
	 */
	public void createContainer(ModuleConfiguration currentModuleConfiguration) throws OperationCanceledException {
		// The candidate definitions come from GceUtil21.getInstanceDefinition rather than from
		// existing containers, so definitions not yet used can be chosen.
		List<ParamConfContainerDef> validContdefs = GceUtil21.getInstanceDefinition(currentModuleConfiguration);
		
		// Select a container definition
		ParamConfContainerDef contDef = null;
		final ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>("Available Container Definitions", contDef, validContdefs) {
			@Override
			public String getText(ParamConfContainerDef p) {
				return UiUtil.getText(p);
			}
		};
		// The validator marks an empty selection as an error in the dialog. The null check below
		// still handles a null value.
		fAvailableContainerDefinitions.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		openDialog(DO_DLG, "Create Container", new IField[] { fAvailableContainerDefinitions });
		contDef = fAvailableContainerDefinitions.getValue();
		if (contDef != null) {
			// Multiplicity is checked before the name dialog, so the user is never asked for a
			// name when the upper bound is already reached.
			boolean cardinalityOk = GceUtil21.checkCardToInstanciateIn(currentModuleConfiguration, contDef);
			if (cardinalityOk) {
				TextField fShortName = UiUtil.createShortNameTextField(currentModuleConfiguration);
				// Add the instances
				
				openDialog(DO_DLG, "Create Container", new IField[] { fShortName });
				// The instantiation call may return several objects; each is treated as a
				// Container of this module configuration.
				List<ARObject> instanciateModuleConfiguration = GceUtil21.instanciateModuleConfiguration(contDef, currentModuleConfiguration, UI());
				// Temporary short name before the chosen one is applied
				for (ARObject ar : instanciateModuleConfiguration) {
					Container newContainer = (Container)ar;
					currentModuleConfiguration.getContainers().add(newContainer);
					IdentifiableUtil21.setShortName(newContainer, "zzzzzzzzzzzzzzzzzzz");
					IdentifiableUtil21.computeIdentifiers(newContainer);
				}
				for (ARObject ar : instanciateModuleConfiguration) {
					Container newContainer = (Container)ar;
					IdentifiableUtil21.setShortName(newContainer, fShortName.getValue());
					IdentifiableUtil21.computeIdentifiers(newContainer);
					// Each renamed container is recomputed and then revealed in the view one at a
					// time.
					showObjectsInView(Collections.singleton(newContainer));
				}
				refresh();
			} else {
				// Error Message - caused by static number in max card 
				Ops.INFO("Cannot create: upper multiplicity already reached");
			}
		} else {
			// Error Message - cannot be null
			Ops.INFO("Cannot create: no valid container definition");
		}

	}

	// Module configurations in the same package with an equal definition are counted, and a clone
	// is added only while that count compares below the module's upper multiplicity. For example,
	// with an upper multiplicity of 2 and one existing configuration, the count is 1 and the clone
	// is added; with two existing, the message is shown instead.
	public void duplicateModuleConfiguration(ModuleConfiguration currentModuleConfiguration) {
		ModuleDef vendorModule = currentModuleConfiguration.getDefinition();
		int cnt = 0;
		for (ModuleConfiguration mc : ARPackageUtil.getElementsForType(currentModuleConfiguration.getARPackage(), ModuleConfiguration.class)) {
			if (mc.getDefinition().equals(vendorModule)) {
				cnt = cnt+1;
			}
		}
		if (GceUtil21.cmpCard(cnt, GceUtil21.getUpperCard(vendorModule)) < 0) {
			ModuleConfiguration newModConf = GceUtil21.<ModuleConfiguration>clone(currentModuleConfiguration);
			currentModuleConfiguration.getARPackage().getElements().add(newModConf);
		} else {
			Ops.INFO("Cannot duplicate: upper multiplicity already reached");
		}
	}

	// Marks are cleared and recomputed both before and after the user update. The update thus
	// starts from marks that match the package and leaves marks that reflect its changes. This
	// variant passes the module description.
	public void updatePreconfiguredRecommendedDefaultMarksInModuleConfiguration(ModuleConfiguration currentModuleConfiguration) {
		// Clear all marks 
		GceUtil21.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil21.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
		GceUtil21UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(currentModuleConfiguration.getModuleDescription(), currentModuleConfiguration, GceUtil21UserUpdate.ModuleConfigurationContext.epcModuleConfiguration);
		// Clear all marks
		GceUtil21.setSpecificValuesAreSet(currentModuleConfiguration, false);
		// Re-parse Module Definition with updates
		GceUtil21.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
	}

	// Same clear-recompute-update-clear-recompute sequence as the previous method, but only
	// default multiplicity is updated, and the module definition is passed instead of the
	// description.
	public void updateDefaultMarksInModuleConfiguration(ModuleConfiguration currentModuleConfiguration) {
		// Clear all marks 
		GceUtil21.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil21.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
		GceUtil21UserUpdate.userUpdateDefaultMultiplicity(currentModuleConfiguration.getDefinition(), currentModuleConfiguration, GceUtil21UserUpdate.ModuleConfigurationContext.epcModuleConfiguration);
		// Clear all marks
		GceUtil21.setSpecificValuesAreSet(currentModuleConfiguration, false);
		// Re-parse Module Definition with updates
		GceUtil21.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
	}

	/**
	 * Does nothing.
	 * @param currentARPackage
	 */
	public void generateComIPduContainersForEachFrameInstance(ARPackage currentARPackage) {
	}

	/**
	 * Does nothing.
	 * @param currentARPackage
	 */
	public void generateComNetworkSignalContainersForEachSignalPositionOfInvolvedFrameTypes(ARPackage currentARPackage) {
	}
	
	/**
	 * Does nothing.
	 * @param currentARPackage
	 */
	public void generateComSignalGroupContainersForEachSignalPositionOfInvolvedFrameTypes(ARPackage currentARPackage) {
	}

	/**
	 * Does nothing.
	 * @param currentARPackage
	 */
	public void generateComSignalContainersForEachSignalPositionOfInvolvedFrameTypes(ARPackage currentARPackage) {
	}
	
	
	// The argument is not used. Every selected object that is a ModuleConfiguration is removed
	// according to its tree parent, then the whole tree is refreshed.
	@Override
	public void delete(EObject currentModuleConfiguration) {
		for (EObject eo : getSelectedEObjects()) {
			if (eo instanceof ModuleConfiguration) {
				ModuleConfiguration mc = (ModuleConfiguration)eo;
				remove(mc);
			}
		}
		refreshAll();
	}
	

	/**
	 * To remove a ModuleConfiguration (Project Item Provider or Ecu Config Item Provider or BSW Item Provider)
	 * @param currentModuleConfiguration
	 */
	public void remove(ModuleConfiguration currentModuleConfiguration) {
		// The value one level up in the tree path decides how much is removed.
		Object value = getParentValue(1);
		// From parent is Project, remove in the ECU Config and in the project list
		if (value instanceof IProject) {
			// Under a project, references are dropped from every ECU configuration in the package
			// whose entry has the same fully qualified name. The module configuration itself is
			// then removed from its container.
			List<EcuConfiguration> list = ARPackageUtil.getAllElements(currentModuleConfiguration.getARPackage(), EcuConfiguration.class);
			String fullyQualifiedName = IdentifiableUtil21.getFullyQualifiedName(currentModuleConfiguration);
			for (EcuConfiguration ecuConfiguration : list) {
				for (Iterator<ModuleConfiguration> it =  ecuConfiguration.getModules().iterator(); it.hasNext(); ) {
					ModuleConfiguration moduleConfiguration = it.next();
					if (fullyQualifiedName.equals(IdentifiableUtil21.getFullyQualifiedName(moduleConfiguration))) {
						it.remove();
					}
				}				
			}
			EcoreUtil.remove(currentModuleConfiguration);
		} else {
			// Under an ECU configuration, only that configuration's reference is removed, and the
			// module configuration stays in its package.
			if (value instanceof EcuConfiguration) {
				((EcuConfiguration)value).getModules().remove(currentModuleConfiguration);
			} else {

				// Under a BSW module description, its preconfigured and recommended references are
				// cleared when they point to this exact object, and then the object is removed.
				// For any other parent, nothing is removed.
				if (value instanceof BswModuleDescription) {
					BswModuleDescription bsw = (BswModuleDescription)value;
					if (currentModuleConfiguration ==  bsw.getPreconfiguredConfiguration()) {
						bsw.setPreconfiguredConfiguration(null);
					}
					if (currentModuleConfiguration == bsw.getRecommendedConfiguration()) {
						bsw.setRecommendedConfiguration(null);
					}
					EcoreUtil.remove(currentModuleConfiguration);
				}
			}
		}
	}

	@Override
	public String getImageName(Object element) {
		return "full/obj16/transparent";
	}
}
