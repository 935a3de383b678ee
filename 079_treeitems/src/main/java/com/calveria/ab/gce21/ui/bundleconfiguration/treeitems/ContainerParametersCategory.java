/*
 * Shows a container's parameter values as tree children and lets the user create new ones.
 * getChildren applies the static filter flags owned by ContainerContainersItem, in the same order
 * as there, so toggling a flag filters parameters and sub-containers together. createParameter
 * offers only the definitions still below their upper multiplicity, rechecks the count for the
 * chosen one, then instantiates the parameter and reveals it in the view.
 */
package com.calveria.ab.gce21.ui.bundleconfiguration.treeitems;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucparameterdef.ConfigParameter;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.GceUtilConfig;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ContainerParametersCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(final Object containerObject) {
		final Container container = (Container)containerObject;
		List<ParameterValue> filteredParameters = new ArrayList<ParameterValue>();
		if (ContainerContainersItem.filterOnUnsetParameters) {
			for (final ParameterValue pv : container.getParameterValues()) {
				// "Unset" here means GceUtilConfig.getValue returns null.
				if (GceUtilConfig.getValue(pv)==null) {
					filteredParameters.add(pv);
				}
			}
		} else {
			filteredParameters = container.getParameterValues();
		}
		if (ContainerContainersItem.filterOnRecommended) {
			final List<ParameterValue> newFilter = new ArrayList<ParameterValue>();
			for (final ParameterValue pv : filteredParameters) {
				// When on, the recommended and preconfigured flags keep the parameters for which
				// the GceUtil21 check is false.
				if (!GceUtil21.isRecommended(pv)) {
					newFilter.add(pv);
				}
			}
			filteredParameters = newFilter;
		}
		
		if (ContainerContainersItem.filterOnPreconfigured) {
			final List<ParameterValue> newFilter = new ArrayList<ParameterValue>();
			for (final ParameterValue pv : filteredParameters) {
				if (!GceUtil21.isPreconfiguredNotNull(pv)) {
					newFilter.add(pv);
				}
			}
			filteredParameters = newFilter;
		}

		return filteredParameters;
	}


	@Override
	public List<IAction> getActions(final Object containerObject) {
		final List<IAction> res = new ArrayList<IAction>();
		res.add(action(GceUIMessages.createParameter, "createParameter"));
		return res;
	}


	/**
	 * The chosen definition's occurrences are counted again before instantiating. The new value is
	 * created only while the count compares below the upper multiplicity.
	 */
	public void createParameter(final Container currentContainer) throws OperationCanceledException {
		final ConfigParameter def = createParameterDialog(currentContainer);
		if (def!=null) {
			int nb = 0;
			for (final ParameterValue pv : currentContainer.getParameterValues()) {
				if (def.equals(pv.getDefinition())) nb++; 
			}
			if (GceUtil21.cmpCard(nb, GceUtil21.getUpperCard(def))<0) {
				final ParameterValue newParameter = (ParameterValue)GceUtil21.instanciateModuleConfiguration(def, currentContainer, UI()).get(0);
				showObjectsInView(Collections.singleton(newParameter));
			} else {
				dialogUtil.info("Cannot create: upper multiplicity already reached");
			}
		} else {
			dialogUtil.info("Cannot create: no valid omitted reference definition");
		}
	}


	/**
	 * A definition is offered only while its current count compares below its upper multiplicity.
	 * For example, with an upper limit of 1 and one value already present, cmpCard(1, 1) is not
	 * negative, so the definition is left out. The container must have a definition, which is read
	 * without a null check.
	 */
	protected ConfigParameter createParameterDialog(final Container currentContainer) {
		final List<ConfigParameter> validDefs = new ArrayList<ConfigParameter>();
		for (final ConfigParameter cp : currentContainer.getDefinition().getParameters()) {
			int occurrences = 0;
			for(final ParameterValue pv : currentContainer.getParameterValues()) {
				if (cp.equals(pv.getDefinition())) {
					occurrences++;
				}
			}
			if (GceUtil21.cmpCard(occurrences, GceUtil21.getUpperCard(cp))<0) {
				validDefs.add(cp);
			}
		}
		ConfigParameter def = null;
		final ChoiceField<ConfigParameter> fAllowedParameterDefinitions = new ChoiceField<ConfigParameter>("Allowed Parameter Definitions", def, validDefs) {

			@Override
			public String getText(final ConfigParameter cr) {
				return UiUtil.getText(cr);
			}

		};
		openDialog(DO_DLG, GceUIMessages.createParameter, fAllowedParameterDefinitions);
		def = fAllowedParameterDefinitions.getValue();
		return def;
	}


}
