/*
 * Shows a container's parameter values as tree children and lets the user add new ones.
 * getChildren narrows the container's values through up to three filters. Static flags on
 * ContainerContainersItem switch each filter on, and each filter works on the result of the one
 * before. The create action first runs createParameterDialog, which offers only definitions still
 * below their upper cardinality; createParameter then counts again and instantiates the chosen
 * definition. createCommand checks an incoming AddCommand and returns an unexecutable command when
 * the add would push a definition past its upper multiplicity.
 */
package com.calveria.ab.gce30.ui.bundleconfiguration.treeitems;

import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucparameterdef.ConfigParameter;

import com.calveria.ab.common30.commands.AutosarAddCommand;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.GceUtilConfig;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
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

public class ContainerParametersCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object containerObject) {
		// Callers must pass a Container; any other object makes this cast throw
		// ClassCastException.
		Container container = (Container) containerObject;

		List<ParameterValue> filteredParameters = new ArrayList<ParameterValue>();

		// With the unset filter on, only values for which GceUtilConfig.getValue returns null are
		// kept, collected into a new list.
		if (ContainerContainersItem.filterOnUnsetParameters) {
			for (ParameterValue pv : container.getParameterValues()) {
				if (GceUtilConfig.getValue(pv) == null) {
					filteredParameters.add(pv);
				}
			}
		} else {
			// Without the unset filter, the list from getParameterValues is used as is with no
			// copy made here, and if no later filter runs that same list is what the tree
			// receives.
			filteredParameters = container.getParameterValues();
		}
		
		// Filter to see only "required" parameters
		if (ContainerContainersItem.filterOnRecommended) {
			List<ParameterValue> newFilter = new ArrayList<ParameterValue>();
			for(ParameterValue pv : filteredParameters) {
				// Only values for which isRecommended returns false pass this filter.
				if (GceUtil30.isRecommended(pv) == false)
					newFilter.add(pv);
			}
			filteredParameters = newFilter;
		}

		// Filter to see only "unknown parameter" parameters (for control of preconfigured parameters)
		if (ContainerContainersItem.filterOnPreconfigured) {
			List<ParameterValue> newFilter = new ArrayList<ParameterValue>();
			for(ParameterValue pv : filteredParameters) {
				// Only values for which isPreconfiguredNotNull returns false pass this filter.
				if (GceUtil30.isPreconfiguredNotNull(pv) == false)
					newFilter.add(pv);
			}
			filteredParameters = newFilter;
		}

		return filteredParameters;
	}

	@Override
	public List<IAction> getActions(Object containerObject) {
		// The string argument repeats the name of the createParameter method below.
		return Arrays.asList(action("Create Parameter", "createParameter"));
	}

	public void createParameter(Container currentContainer) throws OperationCanceledException {
		// A null result means the dialog produced no definition, which falls through to the final
		// else branch and its info message.
		ConfigParameter def = createParameterDialog(currentContainer);
		if (def != null) {
			int nb = 0;
			for(ParameterValue pv : currentContainer.getParameterValues()) {
				// A parameter value without a definition is not counted.
				if (def.equals(pv.getDefinition()))
					nb++;
			}
			// The count is checked again here: a value is made only when cmpCard of the current
			// count and the upper bound is negative, and otherwise the user gets an info message
			// and nothing is added.
			if (GceUtil30.cmpCard(nb, GceUtil30.getUpperCard(def)) < 0) {
				// Only the first object returned by instanciateModuleConfiguration is treated as
				// the new parameter and shown in the view.
				ParameterValue newParameter = (ParameterValue) GceUtil30.instanciateModuleConfiguration(def, currentContainer, UI()).get(0);
				showObjectsInView(Collections.singleton(newParameter));
			} else {
				dialogUtil.info("Cannot create: upper multiplicity already reached");
			}
		} else {
			dialogUtil.info("Cannot create: no valid omitted reference definition");
		}
	}
	
	protected ConfigParameter createParameterDialog(Container currentContainer) {
		// Find possible definitions
		List<ConfigParameter> validDefs = new ArrayList<ConfigParameter>();
		// A definition is offered only while its number of values in this container compares below
		// its upper cardinality, so a definition already at its bound never appears in the choice
		// list.
		for(ConfigParameter cp : currentContainer.getDefinition().getParameters()) {
			int occurrences = 0;
			for(ParameterValue pv : currentContainer.getParameterValues())
				if (cp.equals(pv.getDefinition()))
					occurrences++;
			if (GceUtil30.cmpCard(occurrences, GceUtil30.getUpperCard(cp)) < 0)
				validDefs.add(cp);
		}
		
		// The choice field starts with no preselected definition.
		ConfigParameter def = null;

		ChoiceField<ConfigParameter> fAllowedParameterDefinitions;
		fAllowedParameterDefinitions = new ChoiceField<ConfigParameter>("Allowed Parameter Definitions", def, validDefs) {
			public String getText(ConfigParameter cr) {
				return UiUtil.getText(cr);
			}
		};
		
		// After openDialog returns, the chosen definition is read from the field; createParameter
		// handles a null choice.
		openDialog(DO_DLG, GceUIMessages.createParameter, new IField[]{fAllowedParameterDefinitions});

		def = fAllowedParameterDefinitions.getValue();
		
		return def;
	}

	@Override
	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter) {
		// Only an AddCommand whose collection is a List holding exactly one ParameterValue is
		// handled here; every other request ends in the final return null.
		if (commandClass == AddCommand.class)
			if (commandParameter.getCollection() instanceof List<?>) {
				List<?> collection = (List<?>) commandParameter.getCollection();
				if (collection.size() == 1) {
					Object parameterValueObject = collection.get(0);
					if (parameterValueObject instanceof ParameterValue) {
						ParameterValue parameterValue = (ParameterValue) parameterValueObject;
						try {
							ConfigParameter definition = parameterValue.getDefinition();
							int upperMultiplicity = GceUtil30.getUpperCard(definition);
							// An upper multiplicity of -1 marks an unbounded definition and skips
							// the counting entirely.
							if (upperMultiplicity != -1) {
								EList<ParameterValue> parameterValues = ((Container) commandOwner).getParameterValues();
								// count starts at 1 to include the value being added, and each
								// existing value with the identical definition object (compared
								// with ==) adds one; with a bound of 2 and two such values count
								// reaches 3 and the add is refused. The check sits inside the
								// loop, so an empty list never reaches it.
								int count = 1;
								for (ParameterValue parameterValue2 : parameterValues) {
									if (parameterValue2.getDefinition() == definition) {
										count++;
									}
									if (count > upperMultiplicity) {
										return UnexecutableCommand.INSTANCE;
									}
								}
							}
							// The add goes to the owner with NO_INDEX, so no insert position is
							// given to AutosarAddCommand.
							return new AutosarAddCommand(domain, (EObject) commandOwner, ((EObject) commandOwner).eClass().getEStructuralFeature(18),
									commandParameter.getCollection(), CommandParameter.NO_INDEX);
						} catch (Exception e) {
							// Any exception while reading the definition, casting the owner or
							// building the command yields null instead of a command.
							return null;
						}
					}
				}
			}
		return null;
	}
}
