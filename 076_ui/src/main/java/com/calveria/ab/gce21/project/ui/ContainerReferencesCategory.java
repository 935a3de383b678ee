/*
 * Builds the "References" folder node shown beneath a container in the tree and lists that
 * container's reference values as its children. The list is narrowed by three static switches read
 * from ContainerContainersItem. The node offers one action, "Create Reference", bound by name to
 * createReference. createReference first asks the user for a reference definition through
 * createReferenceDialog. It then creates a new value only while the count of values for that
 * definition stays below the definition's upper multiplicity.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucparameterdef.ConfigReference;

import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.GceUtilConfig;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = "com.calveria.ab.gce21.ui.bundleconfiguration.treeitems.ContainerContainersItem", priority = 100)
public class ContainerReferencesCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.gce21.ui.bundleconfiguration.treeitems.ContainerReferencesCategory";

	public List<IAction> getActions(Object containerObject) {
		return Arrays.asList(
				action("Create Reference", "createReference")
		);
	}

	/**
	 * The three filters run in a fixed order, and each one works on the previous result. With the
	 * unset filter on, only values whose GceUtilConfig value is null survive. The recommended and
	 * preconfigured filters then drop any value flagged by GceUtil21. Example: refs R1 (null
	 * value, recommended) and R2 (value set), with all three switches on: R2 is dropped first, R1
	 * is dropped next, and the result is empty.
	 */
	public Collection<?> getChildren(Object containerObject) {
		Container container = (Container) containerObject;
		
		List<ConfigReferenceValue> filteredParameters = new ArrayList<ConfigReferenceValue>();
		if( ContainerContainersItem.filterOnUnsetParameters ) {
			for (ConfigReferenceValue crv : container.getReferenceValues()) {
				Object value = GceUtilConfig.getValue(crv);
				if( value == null )
					filteredParameters.add(crv);
			}
		}
		else {
			// With the unset filter off and no later filter applied, the container's own reference
			// list is handed to the viewer, not a new list.
			filteredParameters = container.getReferenceValues();
		}
		if( ContainerContainersItem.filterOnRecommended ) {
			List<ConfigReferenceValue> newFilter = new ArrayList<ConfigReferenceValue>(); 
			for (ConfigReferenceValue crv : filteredParameters) {
				if( !GceUtil21.isRecommended(crv) )
					newFilter.add(crv);
			}
			filteredParameters = newFilter;
		}
		if( ContainerContainersItem.filterOnPreconfigured ) {
			List<ConfigReferenceValue> newFilter = new ArrayList<ConfigReferenceValue>(); 
				for (ConfigReferenceValue crv : filteredParameters) {
					if( !GceUtil21.isPreconfiguredNotNull(crv) )
						newFilter.add(crv);
				}
			filteredParameters = newFilter;
		}
		return filteredParameters;
	}
	

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "References";
	}

	/**
	 * Counts existing reference values whose definition equals the chosen one. A new value is
	 * created only when cmpCard puts that count below the upper card. Example: with upper card 2
	 * and one existing value, the count is 1, so one more is instantiated. With 2 existing values,
	 * an info message is shown instead.
	 */
	public void createReference(Container currentContainer) throws OperationCanceledException {
		ConfigReference def = createReferenceDialog(currentContainer);
		if (def != null) {
			int nb = 0;
			for (ConfigReferenceValue crv : currentContainer.getReferenceValues()) {
				if (def.equals(crv.getDefinition())) {
					nb++;
				}
			}
			if (GceUtil21.cmpCard(nb, GceUtil21.getUpperCard(def)) < 0) {
				// instanciateModuleConfiguration returns a list, and only its first element is
				// revealed in the view.
				showObjectsInView(Collections.singleton(GceUtil21.instanciateModuleConfiguration(def, currentContainer, UI())
						.get(0)));
			} else {
				Ops.INFO("Cannot create: upper multiplicity already reached");
			}
		} else {
			Ops.INFO("Cannot create: no valid omitted reference definition");
		}

	}

	/**
	 * Offers every reference definition of the container's definition as a choice, starting with
	 * no selection. The NotNullValidator raises an error on an empty choice. The field's value is
	 * read after the dialog closes.
	 */
	protected ConfigReference createReferenceDialog(Container currentContainer) {
		List<ConfigReference> validDefs = new ArrayList<ConfigReference>();
		for (ConfigReference cr : currentContainer.getDefinition().getReferences()) {
			boolean found = false;
			if (!found)
				validDefs.add(cr);
		}
		ConfigReference def = null;
		ChoiceField<ConfigReference> fAllowedReferenceDefinitions =
				new ChoiceField<ConfigReference>("Allowed Reference Definitions", def, validDefs) {
		
			@Override
			public String getText(ConfigReference cr) {
				return UiUtil.getText(cr);
			}
		};
		fAllowedReferenceDefinitions.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		openDialog(DO_DLG, "Create Reference", new IField[]{fAllowedReferenceDefinitions});
		def = fAllowedReferenceDefinitions.getValue();
		return def;
	}
}
