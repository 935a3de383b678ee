/*
 * Tree node for a RequestControlledTiming whose context menu has a single delete action, labelled
 * with the standard delete text of the EMF edit UI.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.timing.RequestControlledTiming;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class RequestControlledTimingItem extends AbstractItem {

	@Override
	public List<IAction> getActions(Object aUTOSARObject) {

		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action(EMFEditUIPlugin.INSTANCE
				.getString("_UI_Delete_menu_item"), "delete"));
		return actions;
	}

	public void delete(RequestControlledTiming current) {

		// The timing is removed from the model first, and the container one level up is refreshed
		// afterwards so it no longer lists it.
		EcoreUtil.delete(current);
		refreshContainer(getParentValue(1));
	}

}
