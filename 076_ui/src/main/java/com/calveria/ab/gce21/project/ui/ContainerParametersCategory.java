/*
 * Shows the "Parameters" folder under a configuration container, listing the container's parameter
 * values. The list is narrowed by the static flags owned by ContainerContainersItem. Its single
 * action lets the user pick a parameter definition whose current occurrence count is still below
 * its upper multiplicity and instantiates one value for it.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucparameterdef.ConfigParameter;

import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.GceUtilConfig;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = { "com.calveria.ab.gce21.ui.bundleconfiguration.treeitems.ContainerContainersItem" })
public class ContainerParametersCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.gce21.ui.bundleconfiguration.treeitems.ContainerParametersCategory";

	public Collection<?> getChildren(Object containerObject) {
		Container container = (Container) containerObject;
		List<ParameterValue> filteredParameters = new ArrayList<ParameterValue>();
		// The unset filter keeps values for which GceUtilConfig.getValue returns null. Without it,
		// the container's own list is the starting point. The recommended and preconfigured
		// filters then drop values reported as recommended or as preconfigured-not-null.
		if (ContainerContainersItem.filterOnUnsetParameters) {
			for (ParameterValue pv : container.getParameterValues()) {
				if (GceUtilConfig.getValue(pv) == null)
					filteredParameters.add(pv);
			}
		} else {
			filteredParameters = container.getParameterValues();
		}

		if (ContainerContainersItem.filterOnRecommended) {
			List<ParameterValue> newFilter = new ArrayList<ParameterValue>();
			for (ParameterValue pv : filteredParameters) {
				if (!GceUtil21.isRecommended(pv))
					newFilter.add(pv);
			}
			filteredParameters = newFilter;
		}
		if (ContainerContainersItem.filterOnPreconfigured) {
			List<ParameterValue> newFilter = new ArrayList<ParameterValue>();
			for (ParameterValue pv : filteredParameters) {
				if (!GceUtil21.isPreconfiguredNotNull(pv))
					newFilter.add(pv);
			}
			filteredParameters = newFilter;
		}
		return filteredParameters;
	}

	public List<IAction> getActions(Object containerObject) {

		List<IAction> res = new ArrayList<IAction>();
		res.add(action(GceUIMessages.createParameter, "createParameter"));
		return res;
	}

	public void createParameter(Container currentContainer) throws OperationCanceledException {

		// A null result, whether nothing was chosen or no definition was offered, is reported as
		// having no valid omitted parameter definition.
		ConfigParameter def = createParameterDialog(currentContainer);
		if (def != null) {
			// The occurrence count is recomputed here before instantiating. A value is created
			// only when cmpCard of that count against the upper card is negative. Only the first
			// instantiated object is shown.
			int nb = 0;
			for (ParameterValue pv : currentContainer.getParameterValues()) {
				if (def.equals(pv.getDefinition())) {
					nb++;
				}
			}
			if (GceUtil21.cmpCard(nb, GceUtil21.getUpperCard(def)) < 0) {
				ParameterValue newParameter = (ParameterValue) GceUtil21.instanciateModuleConfiguration(def, currentContainer, UI()).get(0);
				showObjectsInView(Collections.singleton(newParameter));
			} else {
				getDialogUtil().info("Cannot create: upper multiplicity already reached");
				return;
			}
		} else {
			getDialogUtil().info("Cannot create: no valid omitted parameter definition");
			return;
		}
	}

	protected ConfigParameter createParameterDialog(Container currentContainer) {
		List<ConfigParameter> validDefs = new ArrayList<ConfigParameter>();
		// Each parameter of the container's definition is offered only while its existing value
		// count compares below its upper card. For example, a parameter used once whose upper card
		// is 1 is offered only if cmpCard(1, 1) is negative.
		for (ConfigParameter cp : currentContainer.getDefinition().getParameters()) {
			int occurrences = 0;
			for (ParameterValue pv : currentContainer.getParameterValues()) {
				if (cp.equals(pv.getDefinition())) {
					occurrences++;
				}
			}
			if (GceUtil21.cmpCard(occurrences, GceUtil21.getUpperCard(cp)) < 0)
				validDefs.add(cp);
		}
		ConfigParameter def = null;
		ChoiceField<ConfigParameter> fAllowedParameterDefinitions = new ChoiceField<ConfigParameter>("Allowed Parameter Definitions", def, validDefs) {
			@Override
			public String getText(ConfigParameter cr) {
				return UiUtil.getText(cr);
			}
		};
		// Cancelling throws OperationCanceledException, which leaves createParameter without
		// creating anything.
		openDialog(DO_DLG, GceUIMessages.createParameter, fAllowedParameterDefinitions);
		def = fAllowedParameterDefinitions.getValue();
		return def;
	}

	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Parameters";
	}
}
