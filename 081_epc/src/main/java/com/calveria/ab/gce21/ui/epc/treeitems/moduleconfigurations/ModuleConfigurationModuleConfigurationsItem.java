/*
 * Supplies the tree node for a module configuration: its context-menu actions, its child
 * containers and its label. The paramConfContainerDefFilter field is state shared by getActions,
 * getChildren and getText. selectOnlyParamConfContainerDef sets it and removeFilter clears it, and
 * each then calls refreshContainer so the tree picks up the change. Children are narrowed first by
 * that per-item filter, then by three static flags read from ContainerContainersItem. Deletion
 * either removes a module configuration from its package together with every ECU configuration
 * reference to it, or only unlinks it from the ECU configuration it is shown under.
 */
package com.calveria.ab.gce21.ui.epc.treeitems.moduleconfigurations;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.bundleconfiguration.treeitems.ContainerContainersItem;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21UserUpdate;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.DefaultFilter;
import com.calveria.emf.extras.treeviewer.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

public class ModuleConfigurationModuleConfigurationsItem extends
		AbstractItem {

	/**
	 * Container-definition filter, where null means no filter. While it is set, getChildren keeps
	 * only matching containers, getActions offers the remove entry and getText lists the chosen
	 * definitions.
	 */
	protected Filter paramConfContainerDefFilter = null;

	/**
	 * The list is rebuilt on every call. Each second argument is the name of a public method in
	 * this class that takes the ModuleConfiguration.
	 */
	@Override
	public List<IAction> getActions(Object moduleConfigurationObject) {
		List<IAction> actions = new ArrayList<IAction>();
		
		
		actions.add(action("Update Preconfigured/Recommended/Default/Multiplicity specifications in Module Configuration", "updatePreconfiguredRecommendedDefaultMarksInModuleConfiguration"));

		actions.add(action("Create Container", "createContainer"));
		actions.add(action("Filter on Container Definition", "selectOnlyParamConfContainerDef"));
		actions.add(action("Delete", "delete"));

		if (paramConfContainerDefFilter != null) {
			actions.add(action("Remove filter on Container Definition", "removeFilter"));
		}	
        return actions;
	}

	/**
	 * Up to four filters run in sequence, each narrowing the result of the previous one. The three
	 * flag filters are static, so they apply to every item. Example: 5 containers, 3 match the
	 * definition filter, and with only filterOnUnsetParameters on, 1 of those 3 has unset
	 * parameters, so 1 child is returned.
	 */
	@Override
	public Collection<?> getChildren(Object moduleConfigurationObject) {
		ModuleConfiguration moduleConfiguration = (ModuleConfiguration)moduleConfigurationObject;
		List<Container> containers = moduleConfiguration.getContainers();
		List<Container> filteredContainers = new ArrayList<Container>();
		if (paramConfContainerDefFilter != null) {
			for(Container container :containers) {
				if (paramConfContainerDefFilter.select(container)) {
					filteredContainers.add(container);
				}
			}
		} else {
			// With no definition filter this is the model's own container list, not a copy. It is
			// returned directly only when none of the three flags is on, because each flag step
			// builds a new list.
			filteredContainers = containers;
		}
		
		if (ContainerContainersItem.filterOnUnsetParameters) {
			List<Container> newFilter = new ArrayList <Container> ();
			for (Container c : filteredContainers) {
				if (GceUtil21.hasUnsetParameters(c)) {
					newFilter.add(c);
				}
			}
			filteredContainers = newFilter;			
		}

		if (ContainerContainersItem.filterOnRecommended) {
			List<Container> newFilter = new ArrayList <Container> ();
			for (Container c : filteredContainers) {
				if (GceUtil21.hasUnRecommended(c)) {
					newFilter.add(c);
				}
			}
			filteredContainers = newFilter;			
		}
		
		if (ContainerContainersItem.filterOnPreconfigured) {
			List<Container> newFilter = new ArrayList <Container> ();
			for (Container c : filteredContainers) {
				if (GceUtil21.hasUnPreconfigured(c)) {
					newFilter.add(c);
				}
			}
			filteredContainers = newFilter;			
		}
		
		return filteredContainers;
	}

	/**
	 * Returns the short name alone unless the filter has arguments. In that case it appends "
	 * (definition in {...})" with the definitions' short names, and a null short name becomes an
	 * empty prefix. The casts rely on the arguments being ParamConfContainerDef, as
	 * selectOnlyParamConfContainerDef creates them.
	 */
	@Override
	public String getText(Object object) {
		ModuleConfiguration moduleConfiguration = (ModuleConfiguration) object;
		String prefix = moduleConfiguration.getShortName();
		if ((paramConfContainerDefFilter != null) && (paramConfContainerDefFilter.getArguments() != null) && (paramConfContainerDefFilter.getArguments().size() > 0)) {
			StringBuffer buffer = new StringBuffer(prefix == null ? "" : prefix);
			buffer.append(" (definition in {");
			boolean needsComma = false;
			for(Object argument : paramConfContainerDefFilter.getArguments()) {
				if (needsComma) {
					buffer.append(", ");
				}
				buffer.append(((ParamConfContainerDef)argument).getShortName());
			}
			buffer.append("})");
			prefix = buffer.toString();
		}
		return prefix;
	}


	/**
	 * Only definitions already used by some container are offered, so the chosen filter always
	 * matches at least one child. If no definition is chosen, the existing filter and view are
	 * left untouched.
	 */
	public void selectOnlyParamConfContainerDef(ModuleConfiguration moduleConfiguration) throws OperationCanceledException {
		List<ParamConfContainerDef> availableDefs = getAvailableParamConfContainerDefs(moduleConfiguration);
		ParamConfContainerDef selectedDef = null;
		ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>("Available Container Definitions", selectedDef, availableDefs) {
			public String getText(ParamConfContainerDef p) {
				return UiUtil.getText(p);
			}
		};
		openDialog(DO_DLG, "Select Container Definition to keep", fAvailableContainerDefinitions);
		selectedDef = fAvailableContainerDefinitions.getValue();

		
		if (null != selectedDef) {
			// Keeps only containers whose definition is one of the filter arguments
			paramConfContainerDefFilter = new DefaultFilter(selectedDef) {
				// The definition is compared by identity against each argument. Null and
				// non-Container children pass, so only containers can be filtered out.
				public boolean select(Object child) {
					boolean result = true;
					if (null!=child && child instanceof Container) {
						for (Object arg : arguments) {
							if (arg == ((Container)child).getDefinition()){
								return true;
							}
						}
						return false;
					}
					return result ;
				}
			};
			refreshContainer(moduleConfiguration);
		}
	}

	
	public void removeFilter(ModuleConfiguration moduleConfiguration) throws OperationCanceledException {
		paramConfContainerDefFilter = null;
		refreshContainer(moduleConfiguration);
	}

	/**
	 * Collects distinct non-null definitions in order of first use; containers without a
	 * definition add nothing.
	 */
	protected List<ParamConfContainerDef> getAvailableParamConfContainerDefs(ModuleConfiguration moduleConfiguration) {
		List<ParamConfContainerDef> availableDefs = new ArrayList<ParamConfContainerDef>();
		List<Container> containers = moduleConfiguration.getContainers();
		for (Container container : containers) {
			ParamConfContainerDef def = container.getDefinition();
			if (def != null) {
				if (!availableDefs.contains(def)) {
					availableDefs.add(def);
				}
			}
		}
		return availableDefs;
	}

	
	/**
	 * Candidates come from GceUtil21.getInstanceDefinition. After a choice, the upper multiplicity
	 * is checked before the short-name dialog opens. The first object of the instantiation result
	 * is taken as the new container.
	 */
	public void createContainer(ModuleConfiguration currentModuleConfiguration) throws OperationCanceledException {
		List<ParamConfContainerDef> validContdefs = GceUtil21.getInstanceDefinition(currentModuleConfiguration);

		ParamConfContainerDef contDef = null;
		ChoiceField < ParamConfContainerDef > fAvailableContainerDefinitions = new ChoiceField < ParamConfContainerDef > ("Available Container Definitions", contDef, validContdefs) {
			public String getText(ParamConfContainerDef p) {
				return UiUtil.getText(p);
		}
	};
	openDialog(DO_DLG, "Create Container", fAvailableContainerDefinitions);
		
		contDef = fAvailableContainerDefinitions.getValue();
		if (contDef != null) {
			boolean val2 = GceUtil21.checkCardToInstanciateIn(currentModuleConfiguration, contDef);
			if (val2) {
				TextField fShortName = UiUtil.createShortNameTextField(currentModuleConfiguration);
				openDialog(DO_DLG, "Create Container", fShortName);

				Container newContainer = (Container) GceUtil21.instanciateModuleConfiguration(contDef, currentModuleConfiguration, UI()).get(0);
				IdentifiableUtil21.setShortName(newContainer, fShortName.getValue());
				// Identifiers are computed after the short name is set and before the container
				// joins the module configuration.
				IdentifiableUtil21.computeIdentifiers(newContainer);

				currentModuleConfiguration.getContainers().add(newContainer);
				// Reveals the new container in the view once it is part of the model.
				showObjectsInView(Collections.singleton(newContainer));
			}
			else {
				Ops.INFO("Cannot create: upper multiplicity already reached");
			}
		}
		else {
			Ops.INFO("Cannot create: no valid container definition");
		}
	}

	/**
	 * Counts the module configurations in the same package that share this definition, and clones
	 * only while that count is below the upper cardinality. Example: upper 2 with 1 existing gives
	 * 1 < 2, so the clone is added to the package. With 2 existing, only the info message is
	 * shown.
	 */
	public void duplicateModuleConfiguration(ModuleConfiguration currentModuleConfiguration) {
		ModuleDef vendorModule = currentModuleConfiguration.getDefinition();
		int cnt = 0;
		for (ModuleConfiguration mc : ARPackageUtil.getElementsForType(currentModuleConfiguration.getARPackage(), ModuleConfiguration.class)) {
			if (mc.getDefinition().equals(vendorModule)){
				cnt++;
			}
		}
		if (GceUtil21.cmpCard(cnt, GceUtil21.getUpperCard(vendorModule)) < 0 ) {
			ModuleConfiguration newModConf = GceUtil21.clone(currentModuleConfiguration);
			currentModuleConfiguration.getARPackage().getElements().add(newModConf);
		}
		else {
			Ops.INFO("Cannot duplicate: upper multiplicity already reached");
		}
	}

	/**
	 * The reset-and-mark pass runs both before and after the user update, so the marks are
	 * recomputed from the configuration as the update left it.
	 */
	public void updatePreconfiguredRecommendedDefaultMarksInModuleConfiguration(ModuleConfiguration currentModuleConfiguration) {
		GceUtil21.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil21.getMODULESandSetMarks( currentModuleConfiguration.getARPackage(), UI());
		GceUtil21UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(currentModuleConfiguration.getModuleDescription(), currentModuleConfiguration, GceUtil21UserUpdate.ModuleConfigurationContext.epcModuleConfiguration);
		GceUtil21.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil21.getMODULESandSetMarks( currentModuleConfiguration.getARPackage(), UI());
	}

	public void generateComIPduContainersForEachFrameInstance(ARPackage currentARPackage) {
		
	}

	public void generateComNetworkSignalContainersForEachSignalPositionOfInvolvedFrameTypes(ARPackage currentARPackage) {
		
	}

	public void generateComSignalGroupContainersForEachSignalPositionOfInvolvedFrameTypes(ARPackage currentARPackage) {
		
	}

	public void generateComSignalContainersForEachSignalPositionOfInvolvedFrameTypes(ARPackage currentARPackage) {
		
	}


	/**
	 * Acts on every selected ModuleConfiguration rather than on the argument, and skips other
	 * selected objects. The view is refreshed once, after all removals.
	 */
	public void delete(ModuleConfiguration currentModuleConfiguration) 
	{
		for (EObject eo : getSelectedObjects())
		{
			if (eo instanceof ModuleConfiguration)
			{
				ModuleConfiguration mc = (ModuleConfiguration) eo;
				
				remove(mc);
			}
		}
		refreshAll();	
	}
	
	@SuppressWarnings("unchecked")
	public void remove(ModuleConfiguration currentModuleConfiguration) 
	{
		// The parent node's value decides the case. If it is the module configuration's own
		// container, the configuration is deleted. If it is an ECU configuration, the module is
		// only unlinked from that one.
		Object value = ((ContextItemProvider)contextItemProvider.getParent(null)).getValue();
		if (currentModuleConfiguration.eContainer() == value)
		{
			// Removing the module configuration itself: drop its references from every ECU configuration first
			List<EcuConfiguration> list = ARPackageUtil.getAllElements(currentModuleConfiguration.getARPackage(), EcuConfiguration.class);
			// References are matched by fully qualified name rather than identity. The iterator's
			// remove is used so the modules list can be changed while it is being walked.
			String fullyQualifiedName = IdentifiableUtil21.getFullyQualifiedName(currentModuleConfiguration);
			for (EcuConfiguration ecuConfiguration : list)
			{
				for(Iterator<ModuleConfiguration> it = ecuConfiguration.getModules().iterator(); it.hasNext();)
				{
					ModuleConfiguration moduleConfiguration = it.next();
					if (fullyQualifiedName.equals(IdentifiableUtil21.getFullyQualifiedName(moduleConfiguration)))
					{
						it.remove();
					}
				}
			}
			
			// The configuration is detached from its container only after all ECU references to it
			// are gone.
			EcoreUtil.remove(currentModuleConfiguration);
		}
		else if (value instanceof EcuConfiguration)
		{
			((EcuConfiguration)value).getModules().remove(currentModuleConfiguration);
		}
	}	
}
