/*
 * Tree item for a SystemSignalGroup: its children are the group's system signals, and its menu
 * offers create, insert and delete. Create and insert delegate to SystemSignalGroup_ExtendedApi
 * with the dialog helper, and insert then refreshes the group's container itself. Delete removes
 * the group, optionally its member signals, and the ISignals that refer to any removed element.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.SystemSignalGroup_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = { "default" }, extendedClasses = { SystemSignalGroup.class })
public class SystemSignalSystemSignalsGroupItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SystemSignalSystemSignalsGroupItem";

	@Override
	public String getText(Object object) {
		SystemSignalGroup signal = (SystemSignalGroup) object;
		return signal.getShortName();
	}

	public Collection<?> getChildren(Object systemSignalObject) {
		SystemSignalGroup ssg = (SystemSignalGroup) systemSignalObject;
		return ssg.getSystemSignals();
	}

	public List<IAction> getActions(Object currentSystem) {
		// The delete label comes from the EMF edit UI resource bundle, and each second argument
		// matches a handler method below.
		return Arrays.asList(action("Create System Signal", "createSystemSignal"), action("Insert System Signal", "insertSystemSignal"),
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
	}

	public void createSystemSignal(SystemSignalGroup currentSystemSignalGroup) throws OperationCanceledException {
		SystemSignalGroup_ExtendedApi.createSystemSignal(currentSystemSignalGroup, getDialogUtil(), this);
	}

	public void insertSystemSignal(SystemSignalGroup currentSystemSignalGroup) throws OperationCanceledException {
		SystemSignalGroup_ExtendedApi.insertSystemSignals(currentSystemSignalGroup, getDialogUtil());
		refreshContainer(currentSystemSignalGroup);
	}

	public void delete(SystemSignalGroup current) {
		List<AbstractSignal> eltsToDelete = new ArrayList<AbstractSignal>();
		eltsToDelete.add(current);
		// Members are only offered for deletion when the group has any; if the user declines, they
		// stay, and only the group and the ISignals that point at it are removed.
		if ((!current.getSystemSignals().isEmpty()) && getDialogUtil().confirm("Delete contained Signals ?")) {
			eltsToDelete.addAll(current.getSystemSignals());
		}
		// ISignal
		for (ISignal isig : ARPackageUtil.getAllElements(current, ISignal.class)) {
			if (eltsToDelete.contains(isig.getSystemSignal())) {
				EcoreUtil.delete(isig);
			}
		}
		for (AbstractSignal sig : eltsToDelete) {
			EcoreUtil.delete(sig);
		}
		// Refreshes the item one level up, which held the deleted group.
		refreshContainer(getParentValue(1));
	}

	public String getImageName(Object element) {
		return "/icons/full/obj16/SystemSignalGroup.gif";
	}

}
