/*
 * Supplies the tree item for a container's references category: its children are the container's
 * reference values, narrowed by the switches held in ContainerContainersItem. Its one menu action
 * runs createReference. createReference gets a definition from a dialog built by
 * createReferenceDialog, counts existing values of that definition and creates a new one only
 * below the upper cardinality.
 */
package com.calveria.ab.gce21.ui.bundleconfiguration.treeitems;

import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucparameterdef.ConfigReference;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.GceUtilConfig;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@SuppressWarnings("restriction")
public class ContainerReferencesCategory extends AbstractItem {

    public List<IAction> getActions(Object containerObject) {
        return Arrays.asList(new IAction[] {//
                action("Create Reference", "createReference")});
    }

    public Collection<?> getChildren(Object containerObject) {
        Container container = (Container) containerObject;

        // The three filters run in order, and each later one narrows the list left by the one
        // before it.
        List<ConfigReferenceValue> filteredParameters = new ArrayList<ConfigReferenceValue>();
        if(ContainerContainersItem.filterOnUnsetParameters) {
            for(ConfigReferenceValue crv : container.getReferenceValues()) {
                // With the unset filter on, only reference values whose configured value is null
                // are kept.
                if(GceUtilConfig.getValue(crv) == null) {
                    filteredParameters.add(crv);
                }
            }
        } else {
            // This keeps the list returned by getReferenceValues rather than a new ArrayList. When
            // no other filter is on, getChildren returns that list itself.
            filteredParameters = container.getReferenceValues(); //Initialize with all
        }

        if(ContainerContainersItem.filterOnRecommended) {
            List<ConfigReferenceValue> newFilter = new ArrayList<ConfigReferenceValue>();
            for(ConfigReferenceValue crv : filteredParameters) {
                // The recommended filter keeps only the values that isRecommended rejects, so
                // recommended references drop out of the tree.
                if(!GceUtil21.isRecommended(crv)) {
                    newFilter.add(crv);
                }
            }
            filteredParameters = newFilter;
        }

        if(ContainerContainersItem.filterOnPreconfigured) {
            List<ConfigReferenceValue> newFilter = new ArrayList<ConfigReferenceValue>();
            for(ConfigReferenceValue crv : filteredParameters) {
                // Values that isPreconfiguredNotNull accepts are dropped, the same way as for
                // recommended ones.
                if(!GceUtil21.isPreconfiguredNotNull(crv)) {
                    newFilter.add(crv);
                }
            }
            filteredParameters = newFilter;
        }

        return filteredParameters;
    }

    public void createReference(Container currentContainer) throws OperationCanceledException {
        ConfigReference def = createReferenceDialog(currentContainer);
        if(def != null) {
            // nb counts how many values in this container already use the chosen definition. For
            // example, with two existing values and an upper cardinality of 3, nb is 2 and
            // creation goes ahead.
            int nb = 0;
            for(ConfigReferenceValue crv : currentContainer.getReferenceValues()) {
                if(def.equals(crv.getDefinition())) {
                    nb++;
                }
            }
            // Creation goes on only when cmpCard places nb below the definition's upper
            // cardinality. Only the first object of the list returned by
            // instanciateModuleConfiguration is shown in the view.
            if(GceUtil21.cmpCard(nb, GceUtil21.getUpperCard(def)) < 0) {
                showObjectsInView(Collections.singleton(GceUtil21.instanciateModuleConfiguration(def, currentContainer, UI()).get(0)));
            } else {
                Ops.INFO("Cannot create: upper multiplicity already reached");
            }
        } else {
            Ops.INFO("Cannot create: no valid omitted reference definition");
        }
    }

    protected ConfigReference createReferenceDialog(Container currentContainer) {
        List<ConfigReference> validDefs = new ArrayList<ConfigReference>();
        // found is set to false on each pass, so every reference definition of the container's
        // definition is added to the choices.
        for(ConfigReference cr : currentContainer.getDefinition().getReferences()) {
            boolean found = false;
            if(!found) {
                validDefs.add(cr);
            }
        }

        // def starts as null, so the choice field opens with no definition preselected.
        ConfigReference def = null;
        ChoiceField<ConfigReference> fAllowedReferenceDefinitions = new ChoiceField<ConfigReference>("Allowed Reference Definitions", def, validDefs) {

            @Override
            public String getText(ConfigReference cr) {
                return UiUtil.getText(cr);
            }
        };

        openDialog(DO_DLG, "Create Reference", new IField[] {fAllowedReferenceDefinitions});

        // The chosen definition is read back from the field after openDialog. A null here leads
        // createReference to report that no definition is available.
        def = fAllowedReferenceDefinitions.getValue();
        return def;
    }
}
