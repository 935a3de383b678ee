/*
 * Variant of the signal IPdu item for an IPdu shown under an IPduGroup. It keeps the inherited
 * mapping-creation action and adds a delete action that asks whether to detach the IPdu from its
 * group or delete it from the model.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class SignalIPduInGroupItem extends SignalIPduItem {

  @Override
  public List<IAction> getActions(Object aUTOSARObject) {
    // SignalIPduItem returns a new ArrayList, so appending to it here is allowed.
    List<IAction> actions = super.getActions(aUTOSARObject);
    actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
    return actions;
  }

  public void delete(SignalIPdu current) {
    // Remove is the default answer; Cancel or any other result matches neither branch and leaves
    // the model unchanged.
    final String answer = dialogUtil.question("Delete the SignalIPdu or Remove it from the parent IPduGroup ?", "Remove", new String[]{"Remove", "Delete", "Cancel"});
    if ("Remove".equals(answer)) {
        // The ancestor returned by getParentValue(1) is cast to IPduGroup, so this item must sit
        // under a group.
        final IPduGroup grp = (IPduGroup) getParentValue(1);
        grp.getIPdus().remove(current);
        refreshParent();
    }
    if ("Delete".equals(answer)) {
    	// Delete removes the IPdu and its references everywhere, whereas Remove only drops it from
    	// this group's list.
    	EcoreUtil.delete(current);
    }
  }

}
