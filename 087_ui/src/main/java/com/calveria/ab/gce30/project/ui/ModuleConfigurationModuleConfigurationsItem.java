/*
 * Tree item for module configurations that lists their containers, builds their label and carries
 * the commands run on them. paramConfContainerDefFilter is set by selectOnlyParamConfContainerDef
 * and cleared by removeFilter. getActions, getChildren and getText all read it. getChildren also
 * applies the static filter flags of ContainerContainersItem after that filter. Delete and remove
 * act differently under a project parent than under an ECU configuration. createCommand refuses a
 * dropped container once its definition's upper multiplicity is reached.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import com.calveria.ab.common30.commands.AutosarAddCommand;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.project.ui.epc.ProjectDelegatingItemProvider;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30UserUpdate;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.emf.extras.treeviewer.DefaultFilter;
import com.calveria.emf.extras.treeviewer.Filter;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.TreePath;

/**
 * Item provider for {@link ModuleConfiguration}.
 */
@Tree(parents = "default", extendedClasses = {ModuleConfiguration.class}, onlyDelegatings={ProjectDelegatingItemProvider.class})
public class ModuleConfigurationModuleConfigurationsItem extends AbstractItem implements ParentContextSupplier {
	
	public static final String ID = "com.calveria.ab.gce30.project.ui.ModuleConfigurationModuleConfigurationsItem";
	// The first action depends on the module description: when one is set, the
	// preconfigured/recommended/default update is offered, otherwise only the default update.
	// Remove filter is offered only while a definition filter is set.
	@Override
	public List<IAction> getActions(Object moduleConfigurationObject) {
		List<IAction> actions = new ArrayList<IAction>();
		ModuleConfiguration moduleConf = (ModuleConfiguration)moduleConfigurationObject ;

		if(moduleConf.getModuleDescription() != null) {
			actions.add(action("Update Preconfigured -- Recommended -- Default -- Multiplicity specifications in Module Configuration", "updatePreconfiguredRecommendedDefaultMarksInModuleConfiguration"));
		} else {
			actions.add(action("Update Default -- Multiplicity specifications in Module Configuration", "updateDefaultMarksInModuleConfiguration"));
		}
		
		
		actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
		actions.add(action("Remove reference", "remove"));
		actions.add(action("Create Container", "createContainer"));
		actions.add(action("Filter on Container Definition", "selectOnlyParamConfContainerDef"));
		if (paramConfContainerDefFilter != null) {
			actions.add(action("Remove filter", "removeFilter"));
		}
		return actions;
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ModuleConfiguration.gif";
	}
	
	
	// Null means no definition filter. As an instance field it stays set between calls on this
	// item until removeFilter clears it.
	protected Filter paramConfContainerDefFilter = null;
	
	// Narrows the children in stages: first the definition filter, then each static flag that is
	// on keeps only the containers its GceUtil30 check accepts. The stages combine as AND, so with
	// the unset-parameters and recommended flags both on, a container stays only if
	// hasUnsetParameters and hasUnRecommended are both true.
	public Collection<?> getChildren(Object moduleConfigurationObject) {
		ModuleConfiguration moduleConfiguration = (ModuleConfiguration) moduleConfigurationObject;
		List<Container> containers = moduleConfiguration.getContainers();
		List<Container> filteredContainers = new ArrayList<Container>();
		if (this.paramConfContainerDefFilter != null) {
			for (Container container : containers) {
				if (paramConfContainerDefFilter.select(container)) {
					filteredContainers.add(container);
				}
			}
		} else {
			// Without a definition filter the configuration's own container list is used. The flag
			// stages copy into new lists rather than removing from it, and with no flag on that
			// list itself is returned.
			filteredContainers = containers;
			
		}

		if(ContainerContainersItem.filterOnUnsetParameters){
			List<Container> newFilter = new ArrayList<Container>();
			for(Container c:filteredContainers){
				if(GceUtil30.hasUnsetParameters(c))
					newFilter.add(c);	
			}
			filteredContainers = newFilter;
		}
		
		if(ContainerContainersItem.filterOnRecommended){
			List<Container> newFilter = new ArrayList<Container>();
			for(Container c:filteredContainers){
				if(GceUtil30.hasUnRecommended(c))
					newFilter.add(c);	
			}
			filteredContainers = newFilter;
		}
		
		if(ContainerContainersItem.filterOnPreconfigured){
			List<Container> newFilter = new ArrayList<Container>();
			for(Container c:filteredContainers){
				if(GceUtil30.hasUnPreconfigured(c))
					newFilter.add(c);	
			}
			filteredContainers = newFilter;
		}
		
		return filteredContainers;
	}
	
	
	// Without an active filter the label is the short name, which may be null. With a filter, a
	// null name becomes empty and the definitions are appended: with definition Def1, a
	// configuration named Mod reads Mod (definition in {Def1}).
	public String getText(Object object) {
		ModuleConfiguration moduleConfiguration = (ModuleConfiguration) object;
		String prefix = moduleConfiguration.getShortName();
		if (this.paramConfContainerDefFilter != null && this.paramConfContainerDefFilter.getArguments() != null && this.paramConfContainerDefFilter.getArguments().size() > 0) {
			StringBuffer buffer = new StringBuffer(prefix == null ? "" : prefix);//$NON-NLS-1$
			buffer.append(" (definition in {");//$NON-NLS-1$
			boolean needsComma = false;
			for(Object argument : this.paramConfContainerDefFilter.getArguments()) {
				if (needsComma) {
					buffer.append(", ");//$NON-NLS-1$
				}
				buffer.append(((ParamConfContainerDef)argument).getShortName());
			}
			buffer.append("})");//$NON-NLS-1$
			prefix = buffer.toString();
		}
		
		return prefix;
	}

	
	// The choices are only the distinct definitions already used by this configuration's
	// containers. If the dialog returns no selection, the current filter stays as it was.
	public void selectOnlyParamConfContainerDef(final ModuleConfiguration moduleConfiguration) throws OperationCanceledException {
		List<ParamConfContainerDef> availableDefs = this.getAvailableParamConfContainerDefs(moduleConfiguration);
		ParamConfContainerDef selectedDef = null;
		ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>("Available Container Definitions", selectedDef, availableDefs) {
			@Override
			public String getText(ParamConfContainerDef p) { 
				return UiUtil.getText(p);
			}
		};
		openDialog(DO_DLG, "Select Container Definition to keep", new IField[] { fAvailableContainerDefinitions });
		selectedDef = fAvailableContainerDefinitions.getValue();
		if (selectedDef!=null) {
			// The new filter replaces any earlier one, so only one definition is kept at a time.
			this.paramConfContainerDefFilter = new DefaultFilter(new Object[] { selectedDef }) {
				@Override
				public boolean select(Object child) {
					boolean result=true;
					if ( (child != null) && (child instanceof Container)) {
					for(Object arg : this.arguments){
						// Identity check: a container passes only when its definition is the very
						// object chosen, not merely an equal one.
						if (arg==((Container)child).getDefinition()) {
							result=true;
							return result;
						}
					}
					return false;
					}
					// anything that is not a container passes the filter
					return result;
				}
			};
			// The refresh is called after the field is assigned, so it sees the new filter.
			refreshContainer(moduleConfiguration);
		}
	}
	
	public void removeFilter(final ModuleConfiguration moduleConfiguration) throws OperationCanceledException {
		this.paramConfContainerDefFilter = null;
		refreshContainer(moduleConfiguration);
	}

	// Collects each non-null definition once, in the order first met; containers with definitions
	// A, B, A and null give [A, B]. The contains check uses equals.
	protected List<ParamConfContainerDef> getAvailableParamConfContainerDefs(final ModuleConfiguration moduleConfiguration) {
		List<ParamConfContainerDef> availableDefs = new ArrayList<ParamConfContainerDef>();

		List<Container> containers = moduleConfiguration.getContainers();
		for(Container container : containers ) {
			final ParamConfContainerDef def = container.getDefinition();
			if( (def != null) && (availableDefs.contains(def) == false) ) {
				availableDefs.add(def);
			}
		}

		return availableDefs;
	}
	
	
	
	// Runs two dialogs. The first picks a definition from those GceUtil30.getInstanceDefinition
	// returns, and the second asks for a short name. The multiplicity check sits between them, so
	// no name is requested when nothing can be added. An empty choice or a reached multiplicity
	// ends with an info message and no change.
	public void createContainer(ModuleConfiguration currentModuleConfiguration) throws OperationCanceledException{
		
		List<ParamConfContainerDef> validContdefs = GceUtil30.getInstanceDefinition(currentModuleConfiguration);

		
		ParamConfContainerDef contDef = null;
		ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>("Available Container Definitions", contDef, validContdefs) {
			@Override
			public String getText(ParamConfContainerDef p) { 
				return UiUtil.getText(p);
			}
		};
		fAvailableContainerDefinitions.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		openDialog(DO_DLG, "Create Container", new IField[] { fAvailableContainerDefinitions });
		contDef = fAvailableContainerDefinitions.getValue();
		if (contDef != null) {

			boolean canInstanciate = GceUtil30.checkCardToInstanciateIn(currentModuleConfiguration, contDef);

			if(canInstanciate){
				TextField fShortName = UiUtil.createShortNameTextField(currentModuleConfiguration);
				openDialog(DO_DLG, "Create Container", new IField[] { fShortName});
				
				// The call may return several objects; each is cast to Container, so any other
				// type throws ClassCastException in the loops below.
				List<ARObject> instanciateModuleConfiguration = GceUtil30.instanciateModuleConfiguration(contDef, currentModuleConfiguration, UI());
				
				// add with a temporary short name first, then rename to the requested one
				for(ARObject ar: instanciateModuleConfiguration){
					Container newContainer = (Container)ar;
					// Every new container is attached and given identifiers before any of them
					// receives its final name.
					currentModuleConfiguration.getContainers().add(newContainer);
					IdentifiableUtil30.setShortName(newContainer, "zzzzzzzzzzzzzzzzzzz");
					IdentifiableUtil30.computeIdentifiers(newContainer);
				}
				for(ARObject ar: instanciateModuleConfiguration){
					Container newContainer = (Container)ar;
					// All containers from this call get the same short name the user typed.
					IdentifiableUtil30.setShortName(newContainer, fShortName.getValue());
					IdentifiableUtil30.computeIdentifiers(newContainer);
					showObjectsInView(Collections.singleton(newContainer));
				}
				
				return;
			}
			Ops.INFO("Cannot create: upper multiplicity already reached");
		} else {
			Ops.INFO("Cannot create: no valid container definition");
		}
	}
	/**
	 * Duplicates the module configuration.
	 * @param currentModuleConfiguration the module configuration to duplicate
	 */
	public void duplicateModuleConfiguration(ModuleConfiguration currentModuleConfiguration) {
		// Counts the module configurations in the same package that share this definition.
		// Duplication is allowed only while that count is below the upper multiplicity, or always
		// when the upper multiplicity is unbounded (-1). With an
		// upper multiplicity of 2 and two existing configurations, duplication is refused.
		ModuleDef vendorModule = currentModuleConfiguration.getDefinition();
		int cnt=0;
		for(ModuleConfiguration mc : ARPackageUtil.getElementsForType(currentModuleConfiguration.getARPackage(), ModuleConfiguration.class)){
			// Each configuration's definition is dereferenced and compared with equals, so every
			// ModuleConfiguration in the package needs one. The current configuration is counted
			// too.
			if(mc.getDefinition().equals(vendorModule)){
				cnt++;
			}
		}

		if(GceUtil30.getUpperCard(vendorModule) == -1 || cnt < GceUtil30.getUpperCard(vendorModule)){
			// The clone goes into the same package as the original.
			ModuleConfiguration newModConf = GceUtil30.clone(currentModuleConfiguration);
			currentModuleConfiguration.getARPackage().getElements().add(newModConf);
			showObjectsInView(Collections.singleton(newModConf));
		}else{
			Ops.INFO("Cannot duplicate: upper multiplicity already reached");
		}
	}
	
	
	
	/**
	 * Propagates update to all containers under that module configuration
	 * apply it for all elements recursively
	 * @param currentModuleConfiguration
	 */
	public void updatePreconfiguredRecommendedDefaultMarksInModuleConfiguration(ModuleConfiguration currentModuleConfiguration){
		// The reset-and-mark pair runs both before and after the user update, so the marks are
		// computed again on the updated model. This variant passes the BSW implementation found
		// for the configuration to the update.
		GceUtil30.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil30.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
		GceUtil30UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(GceUtil30.getBswImplementation(currentModuleConfiguration), currentModuleConfiguration, GceUtil30UserUpdate.ModuleConfigurationContext.epcModuleConfiguration);
		GceUtil30.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil30.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
	}
	
	/**
	 * Updates the default and multiplicity marks of the module configuration.
	 * @param currentModuleConfiguration the module configuration to update
	 */
	public void updateDefaultMarksInModuleConfiguration(ModuleConfiguration currentModuleConfiguration){
		
		GceUtil30.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil30.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
		// Unlike the preconfigured variant, the update here is driven by the module definition.
		GceUtil30UserUpdate.userUpdateDefaultMultiplicity(currentModuleConfiguration.getDefinition(), currentModuleConfiguration, GceUtil30UserUpdate.ModuleConfigurationContext.epcModuleConfiguration);
		GceUtil30.setSpecificValuesAreSet(currentModuleConfiguration, false);
		GceUtil30.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
	}
	
	/**
	 * Generates {@link ComIPdu} containers for each {@link Frame} instance.
	 * @param currentARPackage the current package
	 */
	public void generateComIPduContainersForEachFrameInstance(ARPackage currentARPackage) {
		// TODO generateComIPductsForEachFrame
	}
	
	/**
	 * Generates {@link ComNetworkSignal} containers for each signal position of involved frame types.
	 * @param currentARPackage the current package
	 */
	public void generateComNetworkSignalContainersForEachSignalPositionOfInvolvedFrameTypes(ARPackage currentARPackage) {
		// TODO generateComNetworkSignalContainersForEachSignalPositionOfInvolvedFrameTypes
	}
	
	/**
	 * Generates {@link ComSignalGroup} containers for each signal position of involved frame types.
	 * @param currentARPackage the current package
	 */
	public void generateComSignalGroupContainersForEachSignalPositionOfInvolvedFrameTypes(ARPackage currentARPackage) {
		// TODO generateComSignalGroupContainersForEachSignalPositionOfInvolvedFrameTypes
	}
	
	/**
	 * Generates {@link ComSignal} containers for each signal position of involved frame types.
	 * @param currentARPackage the current package
	 */
	public void generateComSignalContainersForEachSignalPositionOfInvolvedFrameTypes(ARPackage currentARPackage) {
		// TODO generateComSignalContainersForEachSignalPositionOfInvolvedFrameTypes
	}

	public void delete(ModuleConfiguration currentModuleConfiguration) {
		// Iterates over the whole selection, not just the argument. Under a project parent, each
		// selected configuration is also detached from its container. The tree is refreshed once, after
		// the loop.
		for (EObject eo : getSelectedEObjects()) {
			if (eo instanceof ModuleConfiguration) {
				ModuleConfiguration mc = (ModuleConfiguration) eo;
				// remove runs before the detach below, while the configuration is still in its
				// package, because remove reads its package and fully qualified name.
				remove(mc);
				Object value = getParentValue(1);
				if (value instanceof IProject) {
					EcoreUtil.remove(mc);
				}
			}
		}
		refreshAll();
	}

	// Removes references only, never the configuration object. Under a project parent it scans
	// every ECU configuration found from the configuration's package. It drops each module entry
	// whose fully qualified name matches, including distinct objects with the same name. Under an
	// ECU configuration parent only that one list changes, matched by equals. Any other parent
	// changes nothing.
	public void remove(ModuleConfiguration currentModuleConfiguration) {
		Object parentValue = getParentValue(1);
		if (parentValue instanceof IProject) {
			// get all ECU configurations in the context (ASAM Level)
			List<EcuConfiguration> list = ARPackageUtil.getAllElements(currentModuleConfiguration.getARPackage(), EcuConfiguration.class);
			// for each ECU configuration, remove the module configuration with the same fully qualified name in the package
			String fullyQualifiedName = IdentifiableUtil30.getFullyQualifiedName(currentModuleConfiguration);
			for (EcuConfiguration ecuConfiguration : list) {
				Iterator<ModuleConfiguration> it = ecuConfiguration.getModules().iterator();
				while (it.hasNext()) {
					ModuleConfiguration moduleConfiguration = it.next();
					if (fullyQualifiedName.equals(IdentifiableUtil30.getFullyQualifiedName(moduleConfiguration))) {
						// Iterator.remove is used because removing through the list inside the
						// loop would raise ConcurrentModificationException.
						it.remove();
					}
				}
			}
						
		} else if (parentValue instanceof EcuConfiguration) {
			EcuConfiguration ecuConfiguration = (EcuConfiguration) parentValue;
			ecuConfiguration.getModules().remove(currentModuleConfiguration);
		}
	}
	
	// Returns one path, ECU configuration then child, for each ECU configuration that references
	// the child. Only the direct elements of the child's own package are scanned, unlike remove,
	// which uses getAllElements. A non-ModuleConfiguration argument fails the Eclipse assertion.
	public List<TreePath> getParentContexts(EObject child) {
		Assert.isTrue(child instanceof ModuleConfiguration);
		List<TreePath> results = new ArrayList<TreePath>();
		// Any exception ends the scan and returns the paths gathered so far.
		try {			
			EList<PackageableElement> elements = ((ModuleConfiguration) child).getARPackage().getElements();
			for (PackageableElement element : elements) {
				if (element instanceof EcuConfiguration) {
					if (((EcuConfiguration) element).getModules().contains(child)) {
						TreePath treePath = new TreePath(new Object[] {element, child});
						results.add(treePath);
					}
				}
			}			
			return results;
		} catch (Exception e) {
			// do not seek "deep" AUTOSAR model establishment issues
			return results;
		}
	}
	
	// Handles only an AddCommand whose collection is a List of exactly one Container; any other
	// request, and any exception on the way, yields null. A returned null, as well as
	// UnexecutableCommand, means this item builds no executable add.
	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter) {
		if (commandClass == AddCommand.class) {
			if (commandParameter.getCollection() instanceof List<?>) {
				List collection = (List<?>)commandParameter.getCollection();
				if (collection.size() == 1) {
					try {
						Object containerObject = collection.get(0);
						if (containerObject instanceof Container) {
							Container container = (Container)containerObject;;
							ParamConfContainerDef definition = container.getDefinition();
							int upperMultiplicity = GceUtil30.getUpperCard(definition);
							if (upperMultiplicity != -1) {
								// commandOwner is cast to ModuleConfiguration here; a different
								// owner throws and the catch returns null.
								EList<Container> containers = ((ModuleConfiguration)commandOwner).getContainers();
								// Starts at 1 to count the container being added. With an upper
								// multiplicity of 2, one existing match makes the count 2 and the
								// add goes ahead. A second match makes it 3, and the command is
								// unexecutable.
								int count = 1;
								for(Container existing : containers) {
									if (existing.getDefinition() == definition) {
										count++;
										if (count > upperMultiplicity) return UnexecutableCommand.INSTANCE; // upper multiplicity limit was already reached
									}
								}								
							}
							// feature 20 is the containers feature of the module configuration
							return new AutosarAddCommand(domain, (EObject)commandOwner, ((EObject)commandOwner).eClass().getEStructuralFeature(20), commandParameter.getCollection(), CommandParameter.NO_INDEX);
						} else {
							return null;
						}
					} catch (Exception e) {
						return null;
					}
				} else {
					return null;
				}
			}
			return null;
		} else {
			return null;
		}
	}
	
	

}
