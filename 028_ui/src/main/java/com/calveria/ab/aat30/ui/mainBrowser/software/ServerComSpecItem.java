/*
 * Represents a server com spec: the label comes from UiUtil.getText, and the single delete action
 * detaches the spec from its container with EcoreUtil.remove.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.ServerComSpec;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class ServerComSpecItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	@Override
	public List<IAction> getActions(Object serverComSpecObject) {
		return Arrays.asList( new IAction[] {
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"),
		});
	}

    public void delete(ServerComSpec currentServerComSpec) {
        // Removal only detaches the spec from its container; other model objects that reference it
        // keep those references.
        EcoreUtil.remove(currentServerComSpec);
    }
}
