/*
 * Presents an IPdu group as a tree node whose children are its IPdus followed by its nested IPdu
 * groups, with menu actions to create or insert signal IPdus and groups and to delete the group.
 * Creation and insertion are delegated to IPduGroup_ExtendedApi; only the insert actions refresh
 * the tree here, while the create actions pass this item along instead.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;

import com.calveria.ab.common30.ui.extendedapi.system.IPduGroup_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class IPDUGroupItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((IPduGroup) object).getShortName();
	}

	public Collection<?> getChildren(Object object) {
		IPduGroup pduGroup = (IPduGroup) object;
		List<ARObject> result = new ArrayList<ARObject>();
		result.addAll(pduGroup.getIPdus());
		result.addAll(pduGroup.getContainedIPduGroups());
		return result;
	}

	@Override
	public java.util.List<IAction> getActions(Object currentSystem) {
		return Arrays.asList(new IAction[] { action("Create SignalIPdu", "createSignalIPdu"), action("Insert SignalIPdu", "insertSignalIPdu"), action(
				"Create IPduGroup", "createIPduGroup"), action("Insert IPduGroup", "insertIPduGroup"), action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete") });
	}

	public void createSignalIPdu(IPduGroup currentIPduGroup) throws OperationCanceledException {
		IPduGroup_ExtendedApi.createSignalIPdu(currentIPduGroup, dialogUtil, this);
	}
	
	public void insertSignalIPdu(IPduGroup currentIPduGroup) throws OperationCanceledException {
		IPduGroup_ExtendedApi.insertSignalIPdu(currentIPduGroup, dialogUtil);
		refreshAll();
	}

	public void createIPduGroup(IPduGroup currentIPduGroup) throws OperationCanceledException {
		IPduGroup_ExtendedApi.createIPduGroup(currentIPduGroup, dialogUtil, this);
	}

	public void insertIPduGroup(IPduGroup currentIPduGroup) throws OperationCanceledException {
		IPduGroup_ExtendedApi.insertIPduGroup(currentIPduGroup, dialogUtil);
		refreshAll();
	}

	public void delete(IPduGroup current) {
		// Under another IPdu group the user picks Remove, which only detaches the group from that
		// parent's contained groups, or Delete, which removes it from the model; Cancel or any
		// other answer changes nothing. At top level the group is deleted without asking.
		if (getParentValue(1) instanceof IPduGroup) {
			String answer = dialogUtil.question("Delete the IPduGroup or Remove it from the parent IPduGroup ?", "Remove", new String[] { "Remove", "Delete", "Cancel" });
			if ("Remove".equals(answer)) {
				IPduGroup grp = (IPduGroup) getParentValue(1);
				grp.getContainedIPduGroups().remove(current);
				// Only the parent node is refreshed after a removal.
				refreshParent();
			}
			if ("Delete".equals(answer))
				EcoreUtil.delete(current);
		}
		else {
			EcoreUtil.delete(current);
		}
	}
	
}
