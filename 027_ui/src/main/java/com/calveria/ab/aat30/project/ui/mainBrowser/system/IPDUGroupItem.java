/*
 * Shows an IPdu group, listed alphabetically, with its IPdus followed by its nested groups. It
 * offers actions to create or insert signal IPdus and nested groups, and to delete. Create and
 * insert delegate to IPduGroup_ExtendedApi together with the dialog utility. The insert handlers
 * refresh the whole tree themselves, while the create handlers pass this item to the API instead.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.IPduGroup_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = IPduGroup.class)
public class IPDUGroupItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.IPDUGroupItem";

	public boolean isSortedAlphabetically() {
		return true;
	}
	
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
    public List<IAction> getActions(Object currentSystem) {
		return Arrays.asList(
			action("Create SignalIPdu",	"createSignalIPdu"),
			action("Insert SignalIPdu", "insertSignalIPdu"),
			action("Create IPduGroup",	"createIPduGroup"),
			action("Insert IPduGroup",	"insertIPduGroup"),
			action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")
		);
	}
	
	public void createSignalIPdu(IPduGroup currentIPduGroup) throws OperationCanceledException {
		IPduGroup_ExtendedApi.createSignalIPdu(currentIPduGroup, getDialogUtil(), this);	
	}
	
	public void insertSignalIPdu(IPduGroup currentIPduGroup) throws OperationCanceledException {
		IPduGroup_ExtendedApi.insertSignalIPdu(currentIPduGroup, getDialogUtil());	
		refreshAll();
	}
	
	public void createIPduGroup(IPduGroup currentIPduGroup) throws OperationCanceledException {
		IPduGroup_ExtendedApi.createIPduGroup(currentIPduGroup, getDialogUtil(), this);	
	}	
	
	public void insertIPduGroup(IPduGroup currentIPduGroup) throws OperationCanceledException {
		IPduGroup_ExtendedApi.insertIPduGroup(currentIPduGroup, getDialogUtil());	
		refreshAll();
	}
	
	public void delete(IPduGroup current) {
		// When getParentValue(1) is an IPduGroup, this group is listed among that parent's
		// contained groups, so detaching it is offered as an alternative to deleting it.
		if (getParentValue(1) instanceof IPduGroup) {
			String answer = getDialogUtil().question(
					"Delete the IPduGroup or Remove it from the parent IPduGroup ?", "Remove",
					new String[] {"Remove", "Delete", "Cancel"});
			// Remove only takes the group out of the parent's contained groups and keeps it in the
			// model; Cancel, or any other answer, matches neither branch and changes nothing.
			if ("Remove".equals(answer)) {
				IPduGroup grp = (IPduGroup) getParentValue(1);
				grp.getContainedIPduGroups().remove(current);
				refreshParent();
			}
			// Delete removes the group from the model entirely, and no refresh is triggered here.
			if ("Delete".equals(answer)) EcoreUtil.delete(current);
		} else {
			// Without an enclosing group, the group is deleted at once, with no question asked.
			EcoreUtil.delete(current);
		}
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/" + "IPduGroup.gif";
	}
}
