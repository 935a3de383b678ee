/*
 * Supplies the tree behaviour of a ModuleConfiguration node in the EPC view: its context-menu
 * actions, its visible child containers, its label, and the handlers for those actions. The second
 * string of each action matches the name of a handler method below. Children pass first through an
 * optional container-definition filter held on this item, then through three static flags on
 * ContainerContainersItem, each of which narrows the list further. The filter field is shared
 * state: selectOnlyParamConfContainerDef sets it, removeFilter clears it, and getActions,
 * getChildren and getText read it, so each change is followed by a refresh. Add commands go
 * through createCommand, which refuses a container once its definition's upper multiplicity is
 * reached.
 */
package com.calveria.ab.gce30.ui.epc.treeitems.moduleconfigurations;

import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import com.calveria.ab.common30.commands.AutosarAddCommand;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.bundleconfiguration.treeitems.ContainerContainersItem;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30UserUpdate;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.DefaultFilter;
import com.calveria.emf.extras.treeviewer.Filter;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TreePath;

  /**
   * Implements ParentContextSupplier so that a module configuration can be located under each
   * EcuConfiguration in its package that lists it.
   */
  public class ModuleConfigurationModuleConfigurationsItem
      extends AbstractItem
        implements ParentContextSupplier {

    /**
     * Builds the menu in a fixed order, so the menu changes after a filter is set or removed.
     */
    public List<IAction> getActions(final Object _moduleconfigurationmoduleconfigurationsObject) {
      final List<IAction> actions = new ArrayList<IAction>();
      actions.add(action("Update Preconfigured/Recommended/Default/Multiplicity specifications in Module Configuration", "updatePreconfiguredRecommendedDefaultMarksInModuleConfiguration"));
      actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
      actions.add(action("Remove reference", "remove"));
      actions.add(action("Create Container", "createContainer"));
      actions.add(action("Filter on Container Definition", "selectOnlyParamConfContainerDef"));
      // "Remove filter" appears only while a definition filter is active.
      if (paramConfContainerDefFilter != null){
    	  actions.add(action("Remove filter", "removeFilter"));
      }
      return actions;
    }
    
    
	/**
	 * Null means no definition filter. When set, the filter's arguments hold the chosen
	 * ParamConfContainerDef. The filter lives on this item and not in the model.
	 */
	protected Filter paramConfContainerDefFilter = null;

    public Collection<?> getChildren(final Object _moduleconfigurationObject) {
        final ModuleConfiguration moduleconfiguration = (ModuleConfiguration) _moduleconfigurationObject;
        
        List<Container> containers = moduleconfiguration.getContainers();

        List<Container> filteredContainers = new ArrayList<Container>();
        
        if (paramConfContainerDefFilter != null){
        	for (Container container : containers){
        		if (paramConfContainerDefFilter.select(container)){
        			filteredContainers.add(container);
        		}
        	}
        }else{ //no filter
        	// With no filter the model's own list is reused without a copy; the later stages only
        	// build new lists, so the model list is never changed here.
        	filteredContainers = containers;
        }
        
  		// These three flags are static, so they affect every item at once. They combine as AND: a
  		// container stays only if it passes every enabled test, checked in this order.
  		if (ContainerContainersItem.filterOnUnsetParameters){
  	        List<Container> newFilter = new ArrayList<Container>();
  	        for (Container c : filteredContainers){
  	        	if (GceUtil30.hasUnsetParameters(c)) newFilter.add(c);
  	        }
  	        filteredContainers = newFilter;
  	    }        
        
  		if (ContainerContainersItem.filterOnRecommended){
  	        List<Container> newFilter = new ArrayList<Container>();
  	        for (Container c : filteredContainers){
  	        	if (GceUtil30.hasUnRecommended(c)) newFilter.add(c);
  	        }
  	        filteredContainers = newFilter;
  	    }         
  		
  		if (ContainerContainersItem.filterOnPreconfigured){
  	        List<Container> newFilter = new ArrayList<Container>();
  	        for (Container c : filteredContainers){
  	        	if (GceUtil30.hasUnPreconfigured(c)) newFilter.add(c);
  	        }
  	        filteredContainers = newFilter;
  	    }	        
  		
        return filteredContainers;
    }

    public String getText(final Object _moduleconfigurationObject) {
        final ModuleConfiguration moduleconfiguration = (ModuleConfiguration) _moduleconfigurationObject;
        String prefix = moduleconfiguration.getShortName();
        // The label is decorated only when the filter has at least one argument; e.g. short name
        // "Com" with definition "ComSignal" gives "Com (definition in {ComSignal})".
        if (paramConfContainerDefFilter != null && paramConfContainerDefFilter.getArguments() != null && paramConfContainerDefFilter.getArguments().size() >0){
	        // A null short name becomes an empty prefix, so the label starts with " (definition in
	        // {".
	        final StringBuffer buffer = new StringBuffer((prefix == null) ? "": prefix);
	         buffer.append(" (definition in {");
	        boolean needsComma = false;
	        for (Object argument : paramConfContainerDefFilter.getArguments()) {
	          if (needsComma) {
	        	  buffer.append(", ");
	          }
	          // Each argument is cast to ParamConfContainerDef, which holds for the filter built
	          // in selectOnlyParamConfContainerDef.
	          buffer.append(((ParamConfContainerDef)argument).getShortName());
	        }
	        buffer.append("})");
	        prefix = buffer.toString();
        }
        return prefix; 
    }
 
    /**
     * Offers only definitions already used by existing containers, not every definition the module
     * allows.
     */
    public void selectOnlyParamConfContainerDef(
            ModuleConfiguration currentModuleConfiguration) throws OperationCanceledException {
    	

        List<ParamConfContainerDef> contdefs = getAvailableParamConfContainerDefs(currentModuleConfiguration);
        ParamConfContainerDef contDef = null;
        final ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>(
                "Available Container Definitions", contDef, contdefs) {
            @Override
            public String getText(final ParamConfContainerDef p) {
                return UiUtil.getText(p);
            }
        };

        openDialog(DO_DLG, "Select Container Definition to keep", new IField[] { 
        		fAvailableContainerDefinitions });
        
        // If nothing is chosen the value is null, and the current filter is left unchanged.
        contDef = fAvailableContainerDefinitions.getValue();

        if (contDef != null){
        	// Replaces any earlier filter, so only one definition is kept at a time.
        	paramConfContainerDefFilter = new DefaultFilter(contDef){

				@Override
				public boolean select(Object child) {
					boolean result = true;
					// Children that are not containers, and null, always pass. A container passes
					// only when its definition is one of the arguments.
					if (child != null && child instanceof Container){
		                for (Object arg : arguments){
		                    // Compares by identity, not equals, so only the very same definition
		                    // object matches.
		                    if (arg == ((Container)child).getDefinition()){
		                    	return true;
		                    }
		                    	
		                }
						return false;
					}
					return result;
				}
        		
        	};

        	//now refresh module configuration to reapply the filter
        	refreshContainer(currentModuleConfiguration);
        	return;
        }
    }
     
    public void removeFilter(
            ModuleConfiguration currentModuleConfiguration) throws OperationCanceledException {
    	
    	// Clearing the field alone changes nothing on screen; the refresh below makes getChildren
    	// and getText run again.
    	paramConfContainerDefFilter = null;
    	
    	refreshContainer(currentModuleConfiguration);

    }
    
    
    /**
     * Collects the distinct non-null definitions of the existing containers, in the order they
     * first appear; containers without a definition are skipped, and an empty configuration gives
     * an empty list.
     */
    protected List<ParamConfContainerDef> getAvailableParamConfContainerDefs(ModuleConfiguration currentModuleConfiguration) {

        List<ParamConfContainerDef> contdefs = new ArrayList<ParamConfContainerDef>();
        List<Container> containers = currentModuleConfiguration.getContainers();

        for (Container container : containers) {
        	ParamConfContainerDef def = container.getDefinition();
        	if (def != null && !contdefs.contains(def)){ 
        		contdefs.add((def));
        	}
        }
        return contdefs;
    }

    public void createContainer(ModuleConfiguration currentModuleConfiguration) throws OperationCanceledException {

        // Unlike the filter dialog, the choices here come from GceUtil30 and not from the existing
        // containers.
        List<ParamConfContainerDef> validContdefs = GceUtil30.getInstanceDefinition(currentModuleConfiguration);
        ParamConfContainerDef contDef = null;
        final ChoiceField<ParamConfContainerDef> fAvailableContainerDefinitions = new ChoiceField<ParamConfContainerDef>(
                "Available Container Definitions", contDef, validContdefs) {
            @Override
            public String getText(final ParamConfContainerDef p) {
                return UiUtil.getText(p);
            }
        };
        openDialog(DO_DLG, "Create Container", new IField[] { fAvailableContainerDefinitions });
        contDef = fAvailableContainerDefinitions.getValue();

        if (contDef != null){
        	// Multiplicity is checked before the short-name dialog, so a full definition never
        	// prompts for a name.
        	boolean canInstanciate = GceUtil30.checkCardToInstanciateIn(currentModuleConfiguration, contDef);

        	if (canInstanciate){
        		final TextField fShortName = UiUtil.createShortNameTextField(currentModuleConfiguration);
        		openDialog(DO_DLG, "Create Container", new IField[] {  fShortName });

        		// Only the first element of the returned list is used as the new container.
        		Container newContainer = (Container)GceUtil30.instanciateModuleConfiguration(contDef, currentModuleConfiguration, UI()).get(0);
        		IdentifiableUtil30.setShortName(newContainer, fShortName.getValue());
        		// Runs after the short name is set, so it sees the name entered in the dialog.
        		IdentifiableUtil30.computeIdentifiers(newContainer);
        		// The container is added straight to the model list, not through a command.
        		currentModuleConfiguration.getContainers().add(newContainer);
        		showObjectsInView(Collections.singleton(newContainer));

        	} else {
        		Ops.INFO("Cannot create: upper multiplicity already reached");
        	}
        } else {
        	Ops.INFO("Cannot create: no valid container definition");
        }
    }
    

  public void duplicateModuleConfiguration(
          ModuleConfiguration currentModuleConfiguration) {
	  
	  // Counts the module configurations in the same package whose definition equals this one,
	  // including the current configuration.
	  ModuleDef vendorModule = currentModuleConfiguration.getDefinition();
	  
	  //how many ModuleConfiguration instances already exist for this vendorModule?
	  int cnt = 0;
	  for (ModuleConfiguration mc : ARPackageUtil.getElementsForType(currentModuleConfiguration.getARPackage(), ModuleConfiguration.class)){
	    if (mc.getDefinition().equals(vendorModule)){
	      cnt++;
	    }
	  }
	  // With an upper multiplicity of 1 and one existing configuration, the count is 1 and
	  // duplication is refused. An unbounded one (-1) always allows it.
	  int upper = GceUtil30.getUpperCard(vendorModule);
	  // E.g. upper 3 with two existing configurations gives a count of 2, which is below 3, so a
	  // clone is made.
	  if (upper == -1 || cnt < upper){
	    ModuleConfiguration newModConf = GceUtil30.clone(currentModuleConfiguration);
	    // The clone goes into the same package as the original.
	    currentModuleConfiguration.getARPackage().getElements().add(newModConf);
	    showObjectsInView(Collections.singleton(newModConf));
	  }else{
		Ops.INFO("Cannot duplicate: upper multiplicity already reached");
	  }
  }

    public void updatePreconfiguredRecommendedDefaultMarksInModuleConfiguration(
            ModuleConfiguration currentModuleConfiguration) {

    	// The flags are reset and the marks recomputed both before and after the user update, so
    	// the marks shown afterwards reflect the values that update wrote.
    	GceUtil30.setSpecificValuesAreSet(currentModuleConfiguration, false);
    	GceUtil30.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());
  		GceUtil30UserUpdate.userUpdatePreconfRecomDefaultMultiplicity(GceUtil30.getBswImplementation(currentModuleConfiguration), currentModuleConfiguration, GceUtil30UserUpdate.ModuleConfigurationContext.epcModuleConfiguration);
    	GceUtil30.setSpecificValuesAreSet(currentModuleConfiguration, false);
    	GceUtil30.getMODULESandSetMarks(currentModuleConfiguration.getARPackage(), UI());

    }

    public void generateComIPduContainersForEachFrameInstance(final ARPackage currentARPackage) {
    }
    public void generateComNetworkSignalContainersForEachSignalPositionOfInvolvedFrameTypes(
            final ARPackage currentARPackage) {
    }
    public void generateComSignalGroupContainersForEachSignalPositionOfInvolvedFrameTypes(
            final ARPackage currentARPackage) {
    }
    public void generateComSignalContainersForEachSignalPositionOfInvolvedFrameTypes(
            final ARPackage currentARPackage) {
    }
    
    /**
     * Acts on every selected ModuleConfiguration, not only the argument. Each one is first
     * unlinked from EcuConfigurations by remove, and is removed from its package only when its
     * container is the tree parent's value, that is, in the EPC case.
     */
    public void delete(ModuleConfiguration mc) {
      Object value = ((ContextItemProvider)contextItemProvider.getParent(null)).getValue();
      for (EObject eo : getSelectedObjects()) {
        if (eo instanceof ModuleConfiguration) {
          ModuleConfiguration o = (ModuleConfiguration)eo;
          remove(o);
          if (o.eContainer() == value) {
            o.getARPackage().getElements().remove(o);
          }
        }
      }
      // One refresh after the loop covers all deleted items.
      refreshAll();
    }
 
    public void remove(ModuleConfiguration mc) {
    	// Get EPC root object or EcuConfiguration
    	Object value = ((ContextItemProvider)contextItemProvider.getParent(null)).getValue();
    	
    	// EPC case
    	if (mc.eContainer() == value) {
    		// Every EcuConfiguration in the package is searched, and every reference with the same
    		// fully qualified name is dropped, not just one.
    		List<EcuConfiguration> list = ARPackageUtil.getAllElements(mc.getARPackage(), EcuConfiguration.class);
    		String fullyQualifiedName = IdentifiableUtil30.getFullyQualifiedName(mc);
    		for (EcuConfiguration ecuConfiguration : list) {
				for (Iterator<ModuleConfiguration> iterator = ecuConfiguration.getModules().iterator(); iterator.hasNext();) {
					ModuleConfiguration moduleConfiguration = iterator.next();
					if (fullyQualifiedName.equals(IdentifiableUtil30.getFullyQualifiedName(moduleConfiguration))) {
						// Removing through the iterator avoids a ConcurrentModificationException
						// while the list is being walked.
						iterator.remove();
					}
				}
			}
    	}
    	// EcuConfiguration case
    	else if (value instanceof EcuConfiguration){
    		((EcuConfiguration)value).getModules().remove(mc);
    	}
    }

	/**
	 * Returns one path [EcuConfiguration, child] for each EcuConfiguration in the child's package
	 * that lists the child, or an empty list if none does.
	 */
	public List<TreePath> getParentContexts(EObject child) {
	    // Fails with an assertion error for any child that is not a ModuleConfiguration.
	    Assert.isTrue(child instanceof ModuleConfiguration);
	    List<TreePath> results = new ArrayList<TreePath>();
	    try {

	      ModuleConfiguration mc = (ModuleConfiguration) child;
	      EList<PackageableElement> elements = mc.getARPackage().getElements();
	      for (PackageableElement element : elements) {
	        if (element instanceof EcuConfiguration){
	        	if (((EcuConfiguration)element).getModules().contains(child)){
	        		TreePath treePath = new TreePath(new Object[] {element, child});
	        		results.add(treePath);
	        	}
	        }
	      }
	    } catch (Exception e) {
	        // Ignore.
	    }
	    return results;
	}


    @Override
    public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter) {
    	// Returning null leaves the default command in place; this happens for add commands whose
    	// collection is not a List.
    	if (commandClass == AddCommand.class
                && !(commandParameter.getCollection() instanceof List<?>)) {
    		return null; //use default command
    	}
    	if(commandClass == AddCommand.class){ //add a container
    		List<?> l = (List<?>) commandParameter.getCollection();
    		if (l != null){
    			// Lists with more than one element fall through to the null at the end.
    			if (l.size() == 1){ //we accept only single containers, no lists of containers
    				try{
    					// Get the new EObject
    					Object o = l.get(0);
    					if (!(o instanceof Container)){
    						//must be a container obviously
    						return null;
    					}
    					Container newContainer = (Container)o;
    					
    					ParamConfContainerDef paramConfContainerDef = newContainer.getDefinition();
    					int upper = GceUtil30.getUpperCard(paramConfContainerDef);
    					if (upper != -1){
        					//check if upper multiplicity has not been reached
    						EList<Container> containers = ((ModuleConfiguration)commandOwner).getContainers();
    						// E.g. upper 2 with one existing container of that definition: the
    						// count goes to 2, which is not above 2, so the add proceeds. With two
    						// existing, it reaches 3 and the command is unexecutable.
    						int currentContainerOfSameDefNumber = 1; // take into account that one is already added
    						for (Container c : containers){
    							// Matches definitions by identity, as the view filter does.
    							if (c.getDefinition() == paramConfContainerDef){
        							currentContainerOfSameDefNumber++;
        							if (currentContainerOfSameDefNumber > upper){
        								return UnexecutableCommand.INSTANCE;
        							}
    							}
    						}
    					}
    					
    					
	                    // Adds the whole original collection to the owner's feature looked up by
	                    // index on its class; NO_INDEX appends at the end.
	                    return new AutosarAddCommand(domain, 
								(EObject)commandOwner, 
								((EObject)commandOwner).eClass().getEStructuralFeature(20), 
								commandParameter.getCollection(), 
								CommandParameter.NO_INDEX); 
    					}catch (Exception e){
    						// Any failure, such as a cast of an owner that is not a
    						// ModuleConfiguration, falls back to the default command.
    						return null;
    					}
    			}
    		}
    	}
    	return null;
    }

}
