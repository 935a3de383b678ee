/*
 * Supplies the "References" folder under a container. It lists the container's reference values
 * through the same static filter switches of ContainerContainersItem, and it offers "Create
 * Reference" only while some reference definition of the container's definition is still below its
 * upper card. getActions and createReferenceDialog both call getPossibleCreations, and
 * createReference counts once more before it instantiates the chosen definition and shows it in
 * the view.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucparameterdef.ConfigReference;

import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.GceUtilConfig;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * This class defines the action "Create Reference".
 */
@Tree(parents="com.calveria.ab.gce30.project.ui.ContainerContainersItem", priority=200)
public class ContainerReferencesCategory extends AbstractItem {

    public static final String ID = "com.calveria.ab.gce30.project.ui.ContainerReferencesCategory";

    /**
     * The filters apply in order (unset, then recommended, then preconfigured), each narrowing the
     * previous result. With none active, the list from getReferenceValues is returned as is, even
     * though the variable is named filteredParameters.
     */
    public java.util.Collection<?> getChildren(Object containerObject) {
    	Container container = (Container) containerObject;
        List<ConfigReferenceValue> filteredParameters = new ArrayList<ConfigReferenceValue>();
    	// if one filtering option is selected
    	if(ContainerContainersItem.filterOnUnsetParameters){
    		for(ConfigReferenceValue cpv : container.getReferenceValues()){
    			// A reference value passes this filter only when GceUtilConfig.getValue returns
    			// null for it.
    			if(GceUtilConfig.getValue(cpv) == null){
    				filteredParameters.add(cpv);
    			}
    		}
    	} else {
    		filteredParameters = container.getReferenceValues();
    	}
    	
    	if(ContainerContainersItem.filterOnRecommended){
    		List<ConfigReferenceValue> newFilter = new ArrayList<ConfigReferenceValue>();
    		for(ConfigReferenceValue v : filteredParameters){
    			// Values that GceUtil30 marks as recommended are dropped, and the rest go on to
    			// the preconfigured filter.
    			if(!GceUtil30.isRecommended(v))
    				newFilter.add(v);
    		}
    		filteredParameters = newFilter;
    	}
    	
    	if(ContainerContainersItem.filterOnPreconfigured){
    		List<ConfigReferenceValue> newFilter = new ArrayList<ConfigReferenceValue>();
    		for(ConfigReferenceValue v : filteredParameters){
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
		
		Container currentContainer = (Container) containerObject;
		List<IAction> actions = new ArrayList<IAction>();
		// When every reference definition is at its upper card, no entry is added and the menu
		// shows no create action.
		List<ConfigReference> validDefs = getPossibleCreations(currentContainer);

		if ( ! validDefs.isEmpty()) {
			actions.add(action("Create Reference", "createReference"));
		}
		return actions;
	}

	/**
	 * The upper multiplicity is checked again before creating, and the created value is shown in
	 * the view. A null choice from the dialog only shows an info message.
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
			if (GceUtil30.cmpCard(nb, GceUtil30.getUpperCard(def)) < 0) {
				// Only the first element of the list returned by instanciateModuleConfiguration is
				// shown as the newly created reference value.
				showObjectsInView(Collections.singleton(GceUtil30.instanciateModuleConfiguration(def, currentContainer, UI()).get(0)));
			} else {
				// Messages in this class go through Ops.INFO, not through the dialog utility that
				// the parameters folder uses.
				Ops.INFO("Cannot create: upper multiplicity already reached");
			}
		} else {
			Ops.INFO("Cannot create: no valid omitted reference definition");
		}
	}
	
	protected ConfigReference createReferenceDialog(Container currentContainer) {
		List<ConfigReference> validDefs = getPossibleCreations(currentContainer);

		ConfigReference def = null;
		ChoiceField<ConfigReference> fAllowedReferenceDefinitions = new ChoiceField<ConfigReference>(
				"Allowed Reference Definitions", def, validDefs) {
			@Override
			public String getText(ConfigReference cr) {
				return UiUtil.getText(cr);
			}

		};
		// The NotNullValidator flags an empty selection as an error inside the dialog, but
		// getValue is still read afterwards, and createReference handles a null result.
		fAllowedReferenceDefinitions.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		this.openDialog(DO_DLG, "Create Reference", new IField[] { fAllowedReferenceDefinitions });

		def = fAllowedReferenceDefinitions.getValue();
		return def;
	}

	/**
	 * For each reference definition, this counts the container's reference values with an equal
	 * definition and keeps the definition while cmpCard places that count below its upper card.
	 */
	private List<ConfigReference> getPossibleCreations(Container currentContainer) {
		List<ConfigReference> validDefs = new ArrayList<ConfigReference>();
		for (ConfigReference cr : currentContainer.getDefinition().getReferences()) {
			int occurrences = 0;
			for (ConfigReferenceValue rv : currentContainer.getReferenceValues()) {
				if (cr.equals(rv.getDefinition())) {
					occurrences++;
				}
			}
			if (GceUtil30.cmpCard(occurrences, GceUtil30.getUpperCard(cr)) < 0) {
				validDefs.add(cr);
			}
		}
		return validDefs;
	}

    @Override
    public String getImageName(Object o) {
        return "/icons/full/obj16/Folder.gif";
    }

    public String getText(Object o) {
        return "References";
    }

}
