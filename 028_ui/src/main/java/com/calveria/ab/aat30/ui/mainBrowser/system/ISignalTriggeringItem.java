/*
 * Tree node for an ISignalTriggering. Its label is the short name, and its children are its cyclic
 * and event-controlled timings when they are set, with cyclic timing first. The only context
 * action is delete, which is bound to a handler named "delete".
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class ISignalTriggeringItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((ISignalTriggering) object).getShortName();
	}

	public Collection<?> getChildren(Object systemSignalObject) {
		ISignalTriggering ist = (ISignalTriggering) systemSignalObject;
		List<ARObject> result = new ArrayList<ARObject>();

		// Unset timings are skipped, so a triggering with neither timing has no children.
		if(ist.getCyclicTiming() != null){
			result.add(ist.getCyclicTiming());
		}
		if(ist.getEventControlledTiming() != null){
			result.add(ist.getEventControlledTiming());
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		return Arrays.asList(new IAction[] { action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete") });
	}

}
