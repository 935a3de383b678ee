/*
 * Shows a container's reference values as tree children and lets the user add a reference value.
 * getChildren applies the same three static ContainerContainersItem filters as the parameter
 * category, in the same order, each to the previous result. createReference asks
 * createReferenceDialog for a definition, then checks that definition's upper cardinality before
 * it instantiates and shows the new value.
 */
package com.calveria.ab.gce30.ui.bundleconfiguration.treeitems;

import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucparameterdef.ConfigReference;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.GceUtilConfig;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ContainerReferencesCategory extends AbstractItem {
	
	@Override
	public Collection<?> getChildren(Object containerObject) {
		Container container = (Container) containerObject;
		List<ConfigReferenceValue> filteredParameters = new ArrayList<ConfigReferenceValue>();

		if (ContainerContainersItem.filterOnUnsetParameters) {
			for (ConfigReferenceValue crv : container.getReferenceValues()) {
				// With the unset filter on, only reference values whose GceUtilConfig value is
				// null are kept.
				if (GceUtilConfig.getValue(crv) == null) {
					filteredParameters.add(crv);
				}
			}
		} else {
			// Without that filter the list from getReferenceValues is used as is and, if no later
			// filter runs, returned unchanged.
			filteredParameters = container.getReferenceValues();
		}
		
		// Filter to see only "required" parameters
		if (ContainerContainersItem.filterOnRecommended) {
			List<ConfigReferenceValue> newFilter = new ArrayList<ConfigReferenceValue>();
			for(ConfigReferenceValue crv : filteredParameters) {
				// Values for which isRecommended returns false are the ones kept.
				if (GceUtil30.isRecommended(crv) == false)
					newFilter.add(crv);
			}
			filteredParameters = newFilter;
		}

		// Filter to see only "unknown parameter" parameters (for control of preconfigured parameters)
		if (ContainerContainersItem.filterOnPreconfigured) {
			List<ConfigReferenceValue> newFilter = new ArrayList<ConfigReferenceValue>();
			for(ConfigReferenceValue crv : filteredParameters) {
				// Values for which isPreconfiguredNotNull returns false are the ones kept.
				if (GceUtil30.isPreconfiguredNotNull(crv) == false)
					newFilter.add(crv);
			}
			filteredParameters = newFilter;
		}

		return filteredParameters;
	}

	@Override
	public List<IAction> getActions(Object containerObject) {
		return Arrays.asList(action("Create Reference", "createReference"));
	}

	public void createReference(Container currentContainer) throws OperationCanceledException {
		ConfigReference def = createReferenceDialog(currentContainer);
		if (def != null) {
			int nb = 0;
			for(ConfigReferenceValue crv : currentContainer.getReferenceValues()) {
				// A reference value without a definition is not counted.
				if (def.equals(crv.getDefinition()))
					nb++;
			}
			// Cardinality is enforced here rather than in the dialog: a value is made only when
			// cmpCard of the current count and the upper bound is negative.
			if (GceUtil30.cmpCard(nb, GceUtil30.getUpperCard(def)) < 0) {
				// The first object from instanciateModuleConfiguration is the one shown in the
				// view.
				showObjectsInView(Collections.singleton(GceUtil30.instanciateModuleConfiguration(def, currentContainer, UI()).get(0)));
			} else {
				Ops.INFO("Cannot create: upper multiplicity already reached");
			}
		} else {
			Ops.INFO("Cannot create: no valid omitted reference definition");
		}
	}

	protected ConfigReference createReferenceDialog(Container currentContainer) {
		// Find possible definitions
		List<ConfigReference> validDefs = new ArrayList<ConfigReference>();
		for(ConfigReference cr : currentContainer.getDefinition().getReferences()) {
			// found is never set to true, so every reference definition of the container's
			// definition is offered, including ones already at their bound; createReference turns
			// those down afterwards.
			boolean found = false;
			if (!found)
				validDefs.add(cr);
		}
		
		ConfigReference def = null;

		ChoiceField<ConfigReference> fAllowedReferenceDefinitions;
		fAllowedReferenceDefinitions = new ChoiceField<ConfigReference>("Allowed Reference Definitions", def, validDefs) {
			public String getText(ConfigReference cr) {
				return UiUtil.getText(cr);
			}
		};
		
		// The chosen definition, which may be null, is read from the field once the dialog
		// returns.
		openDialog(DO_DLG, "Create Reference", new IField[]{fAllowedReferenceDefinitions});
		def = fAllowedReferenceDefinitions.getValue();

		return def;
	}
}
