/*
 * Supplies the "Parameters" folder under a container in the project tree. It lists the container's
 * parameter values through three optional filters, and it offers a create action only while some
 * parameter definition is still below its upper card. It also checks single-value add commands
 * against that same limit. The filter switches are static fields of ContainerContainersItem, so
 * every item reads the same settings. getActions and createParameterDialog both use
 * getPossibleCreations to find the definitions that may still be instantiated, and createParameter
 * counts once more before it creates.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucparameterdef.ConfigParameter;

import com.calveria.ab.common30.commands.AutosarAddCommand;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.GceUtilConfig;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

/**
 * This class defines the action "Create Parameter".
 */
@Tree(parents="com.calveria.ab.gce30.project.ui.ContainerContainersItem", priority=100)
public class ContainerParametersCategory extends AbstractItem {

    public static final String ID = "com.calveria.ab.gce30.project.ui.ContainerParametersCategory";

    /**
     * The filters run in a fixed order (unset, then recommended, then preconfigured), and each one
     * narrows the previous result. With no filter on, the list from getParameterValues is returned
     * as is instead of a new list.
     */
    public java.util.Collection<?> getChildren(Object containerObject) {
    	Container container = (Container) containerObject;
        List<ParameterValue> filteredParameters = new ArrayList<ParameterValue>();
    	
    	// if one filtering option is selected
    	if(ContainerContainersItem.filterOnUnsetParameters){
    		for(ParameterValue pv : container.getParameterValues()){
    			// Only values with no value set are kept, so set values are hidden from every
    			// later filter step.
    			if(GceUtilConfig.getValue(pv) == null){
    				filteredParameters.add(pv);
    			}
    		}
    	} else {
    		filteredParameters = container.getParameterValues();
    	}
    	
    	if(ContainerContainersItem.filterOnRecommended){
    		List<ParameterValue> newFilter = new ArrayList<ParameterValue>();
    		for(ParameterValue v : filteredParameters){
    			if(!GceUtil30.isRecommended(v))
    				newFilter.add(v);
    		}
    		filteredParameters = newFilter;
    	}
    	
    	if(ContainerContainersItem.filterOnPreconfigured){
    		List<ParameterValue> newFilter = new ArrayList<ParameterValue>();
    		for(ParameterValue v : filteredParameters){
    			if(!GceUtil30.isPreconfiguredNotNull(v))
    				newFilter.add(v);
    		}
    		filteredParameters = newFilter;
    		
    		return filteredParameters;
    		
    	} else {
    		return filteredParameters;
    	}
    }

	@Override
	public List<IAction> getActions(Object containerObject) {
		// down cast
		Container currentContainer = (Container) containerObject;

		// When every definition is at its upper card, the list stays empty and no menu entry
		// appears; the action's second argument matches the name of createParameter below.
		List<IAction> actions = new ArrayList<IAction>();
		List<ConfigParameter> validDefs = getPossibleCreations(currentContainer);

		if ( ! validDefs.isEmpty()) {
			actions.add(action("Create Parameter", "createParameter"));
		}
		return actions;
	}

	/**
	 * A null choice only shows an info message. Otherwise the existing values of the chosen
	 * definition are counted again, and a new value is created only while cmpCard reports that
	 * count below the upper card.
	 */
	public void createParameter(Container currentContainer) throws OperationCanceledException {
		ConfigParameter def = createParameterDialog(currentContainer);
		if (def != null) {
			int nb = 0;
			for (ParameterValue pv : currentContainer.getParameterValues()) {
				if (def.equals(pv.getDefinition())) {
					nb++;
				}
			}
			if (GceUtil30.cmpCard(nb, GceUtil30.getUpperCard(def)) < 0) {
				// instanciateModuleConfiguration returns a list, and only its first element is
				// taken and cast as the new parameter value.
				ParameterValue newParameter = (ParameterValue) GceUtil30.instanciateModuleConfiguration(def, currentContainer, UI()).get(0);
				showObjectsInView(Collections.singleton(newParameter));
			} else {
				getDialogUtil().info("Cannot create: upper multiplicity already reached");
			}
		} else {
			getDialogUtil().info("Cannot create: no valid omitted parameter definition");
		}
	}
	
	/**
	 * The choice field starts with no selection and has no validator, so this returns null when
	 * the user picks nothing.
	 */
	protected ConfigParameter createParameterDialog(Container currentContainer) {
		List<ConfigParameter> validDefs = getPossibleCreations(currentContainer);

		ConfigParameter def = null;
		ChoiceField<ConfigParameter> fAllowedParameterDefinitions = new ChoiceField<ConfigParameter>(
				"Allowed Parameter Definitions", def, validDefs) {
			@Override
			public String getText(ConfigParameter cr) {
				return UiUtil.getText(cr);
			}

		};

		this.openDialog(DO_DLG, GceUIMessages.createParameter, new IField[] { fAllowedParameterDefinitions });
		
		def = fAllowedParameterDefinitions.getValue();
		return def;
	}

	/**
	 * For each parameter definition of the container's definition, this counts the values whose
	 * definition is equal to it and keeps the definition while cmpCard puts that count below its
	 * upper card.
	 */
	private List<ConfigParameter> getPossibleCreations(Container currentContainer) {
		List<ConfigParameter> validDefs = new ArrayList<ConfigParameter>();
		for (ConfigParameter cp : currentContainer.getDefinition().getParameters()) {
			int occurrences = 0;
			for (ParameterValue pv : currentContainer.getParameterValues()) {
				if (cp.equals(pv.getDefinition())) {
					occurrences++;
				}
			}
			if (GceUtil30.cmpCard(occurrences, GceUtil30.getUpperCard(cp)) < 0) {
				validDefs.add(cp);
			}
		}
		return validDefs;
	}

    @Override
    public String getImageName(Object o) {
        return "/icons/full/obj16/Folder.gif";
    }

    public String getText(Object o) {
        return "Parameters";
    }
    
	@SuppressWarnings("unchecked")
	public Command createCommand(Object owner, EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter) {
		// Any other command type, a collection that is not a list, or a list whose size is not
		// exactly one yields null.
		if(commandClass!=AddCommand.class)
			return null;
		if(!(commandParameter.getCollection() instanceof List<?>))
			return null;
		List<Object> collection = (List<Object>) commandParameter.getCollection();
		if(!(collection.size()==1))
			return null;
		Object parameterValueObject = collection.get(0);
		if(!(parameterValueObject instanceof ParameterValue))
			return null;
		ParameterValue parameterValue = (ParameterValue) parameterValueObject; 
		try {
			ConfigParameter definition = parameterValue.getDefinition(); 
			int upperMultiplicity = GceUtil30.getUpperCard(definition);
			test : {
				// Example: with an upper card of 2 and two values of this definition present,
				// count goes 1, 2, 3, and the loop stops at 3 > 2, giving an unexecutable command.
				// With only one such value, count reaches 2, the iterator runs out, and the break
				// builds the add. Definitions are compared here by identity, and an upper card of
				// -1 skips the count.
				if(upperMultiplicity!=-1) {
					EList<ParameterValue> parameterValues = ((Container)owner).getParameterValues();
					// the value being added counts as one occurrence
					int count=1;
					Iterator<ParameterValue> iterator = parameterValues.iterator();
					do {
						if(!iterator.hasNext())
							break test;
						ParameterValue parameterValue2 = iterator.next();
						if(parameterValue2.getDefinition()==definition)
							count++;
					} while(count<=upperMultiplicity);
					return UnexecutableCommand.INSTANCE;
				}
			}
			return new AutosarAddCommand(domain, (EObject)owner, ((EObject)owner).eClass().getEStructuralFeature(18), commandParameter.getCollection(), CommandParameter.NO_INDEX);
		} catch (Exception e) {
			return null;
		}
	}

}
