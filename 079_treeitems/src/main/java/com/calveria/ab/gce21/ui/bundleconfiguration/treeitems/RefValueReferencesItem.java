/*
 * Provides the tree item for a container's reference values: an icon reflecting whether the value
 * can be removed and its upper cardinality, and a Delete menu action. duplicateReferenceValue
 * clones a reference within the cardinality limit, then calls an overridable hook and shows the
 * clone. Deletion is refused when canBeRemoved says no.
 */
package com.calveria.ab.gce21.ui.bundleconfiguration.treeitems;

import autosar21.ecucdescription.ConfigReferenceValue;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.gce21.ui.util.GceUtil21;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class RefValueReferencesItem extends AbstractItem {

    @Override
    protected String getImageName(Object object) {
        ConfigReferenceValue rv = (ConfigReferenceValue) object;
        if(GceUtil21.canBeRemoved(rv)) {
            return GceUtil21.isUpperMore(rv) ? "trelementRemovableMore" : "trelementRemovable";
        } else {
            return GceUtil21.isUpperMore(rv) ? "trelementMandatoryMore" : "trelementMandatory";
        }
    }

    public String getText(Object object) {
        return UiUtil.getText(object);
    }

    @Override
    public List<IAction> getActions(Object refValueObject) {
        // The menu label comes from the localized "_UI_Delete_menu_item" string of the EMF edit UI
        // plugin. It is bound to the delete method by name.
        return Arrays.asList(new IAction[] {//
                action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")});
    }

    public void duplicateReferenceValue(ConfigReferenceValue currentReference) {
        int cnt = 0;

        // cnt counts the sibling values in the same container that share this reference's
        // definition, including this reference itself.
        for(ConfigReferenceValue crv : currentReference.getContainer().getReferenceValues()) {
            if(currentReference.getDefinition().equals(crv.getDefinition())) {
                cnt++;
            }
        }

        int upperCard = GceUtil21.getUpperCard(currentReference.getDefinition());
        // A clone is made only while cnt is below the upper cardinality. For example, with a limit
        // of 2 and one existing value, one duplicate is allowed, and a second attempt is refused.
        if(GceUtil21.cmpCard(cnt, upperCard) < 0) {
            ConfigReferenceValue newReference = GceUtil21.clone(currentReference);
            currentReference.getContainer().getReferenceValues().add(newReference);
            // The hook receives the original reference, not the clone. It runs after the clone has
            // been added to the container.
            duplicateOtherActions(currentReference);
            showObjectsInView(Collections.singleton(newReference));
        } else {
            Ops.INFO("Cannot duplicate: upper multiplicity already reached");
        }
    }

    /** Hook method to have other actions in sub classes */
    public void duplicateOtherActions(ConfigReferenceValue currentReferenceValue) {

    }

    public void delete(ConfigReferenceValue currentReference) {
        if(GceUtil21.canBeRemoved(currentReference)) {
            // EcoreUtil.remove detaches the reference from the container that holds it.
            EcoreUtil.remove(currentReference);
        } else {
            Ops.INFO("The reference lower multiplicity is > 0 : cannot delete");
        }
    }
}
