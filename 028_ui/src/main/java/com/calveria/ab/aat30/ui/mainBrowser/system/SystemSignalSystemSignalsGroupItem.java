/*
 * Tree item for a system signal group. It is labelled by short name, its children are the group's
 * system signals, and it offers create, insert and delete. Create and insert hand the work to the
 * group helper. Delete removes the group, optionally its signals, and the ISignals that refer to
 * any of them, then refreshes the parent item.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;

import com.calveria.ab.common30.ui.extendedapi.system.SystemSignalGroup_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * ARPackage_System_SystemSignals_SystemSignalGroup
 */

public class SystemSignalSystemSignalsGroupItem extends AbstractItem {

	@Override
	public String getText(Object object) {

		SystemSignalGroup systemSignalGroup = (SystemSignalGroup) object;
		return systemSignalGroup.getShortName();
	}

	public Collection<?> getChildren(Object systemSignalObject) {

		final SystemSignalGroup ssg  = (SystemSignalGroup) systemSignalObject;
	
		return ssg.getSystemSignals(); 
	}
	
	@Override
	public List<IAction> getActions(Object currentSystem) {
		return Arrays.asList((action("Create System Signal", "createSystemSignal")),
							 action("Insert System Signal", "insertSystemSignal"), 
                             action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
	}

	
	public void createSystemSignal(SystemSignalGroup currentSystemSignalGroup) throws OperationCanceledException {
		SystemSignalGroup_ExtendedApi.createSystemSignal(currentSystemSignalGroup,dialogUtil,this);
	}	
	
	
	public void insertSystemSignal(SystemSignalGroup currentSystemSignalGroup) throws OperationCanceledException {
		SystemSignalGroup_ExtendedApi.insertSystemSignals( currentSystemSignalGroup, dialogUtil );
		// The container is refreshed here after inserting so the new members show, while create
		// passes this item to the helper instead.
		refreshContainer(currentSystemSignalGroup);
	}
	
	public void delete(SystemSignalGroup current) {
		
		List<AbstractSignal> eltsToDelete = new ArrayList<AbstractSignal>();
		
		eltsToDelete.add(current);
		// The user is asked only when the group has signals, and declining deletes just the group
		// while keeping its signals.
		if ( ! current.getSystemSignals().isEmpty() && dialogUtil.confirm("Delete contained Signals ?")){
				eltsToDelete.addAll(current.getSystemSignals());
		}
		
		// ISignals found from the group whose system signal is about to be deleted are removed
		// first, before the signals they point to.
		for (ISignal isig : ARPackageUtil.getAllElements(current,ISignal.class)){
			if (eltsToDelete.contains(isig.getSystemSignal())){
				EcoreUtil.delete(isig);
			}
		}
		for (AbstractSignal sig : eltsToDelete){
			EcoreUtil.delete(sig);
		}
		// Refreshes the item one level up, since this item's object no longer exists.
		refreshContainer( getParentValue(1) );
	}
	
}
