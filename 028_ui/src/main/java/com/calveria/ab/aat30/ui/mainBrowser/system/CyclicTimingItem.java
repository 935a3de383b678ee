/*
 * Offers a single Delete action for a CyclicTiming node, which removes the timing from the model
 * and refreshes the container of the parent node's value.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * Tree node representing a CyclicTiming
 * 
 */

public class CyclicTimingItem extends AbstractItem {

	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		List<IAction> actions = new ArrayList<IAction>();
		// The label comes from the EMF edit UI plugin's delete menu item resource, so it follows
		// that plugin's localisation.
		actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
		return actions;
	}
	
	public void delete(CyclicTiming current){
		EcoreUtil.delete(current);
		refreshContainer(getParentValue(1));
	}
}
