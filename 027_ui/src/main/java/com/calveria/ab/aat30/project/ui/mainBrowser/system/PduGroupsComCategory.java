/*
 * Folder node "IPdu Groups" placed by its Tree annotation. It lists the IPduGroup elements of an
 * ARPackage through AutosarCategory's doGetChildren hook. Its one menu action calls
 * createIPduGroup by name. That method resolves the target package from either an ARPackage or an
 * IProject and passes it to doCreateIPduGroup. doCreateIPduGroup has IPduGroup_ExtendedApi build
 * the groups with the dialog helper, adds them to the package, and then reveals them in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.extendedapi.system.IPduGroup_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = {
	"{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageSystemCommunicationCategory,com.calveria.ab.aat30.ui.mainBrowser.system.ARPackagePdusCategory,com.calveria.ab.aat30.ui.mainBrowser.system.PdusComCategory}"
})

public class PduGroupsComCategory extends AutosarCategory {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.PduGroupsComCategory";

	@Override
	public Collection<?> doGetChildren(Object pack) {
		ARPackage currentPackage = (ARPackage)pack;
		List<IPduGroup> ipduGroups = ARPackageUtil.getElementsForType(currentPackage, IPduGroup.class);
		// The groups are copied into a new List<Object>, so callers get a widened list separate
		// from the one the utility returned.
		List<Object> allElts = new ArrayList<Object>();
		allElts.addAll(ipduGroups);
		return allElts;
	}
	
	@Override
	public List<IAction> getActions(Object currentSystem) {
		return Arrays.asList(new IAction[]{action("Create IPdu Groups", "createIPduGroup")});
	}
	

	
	public void doCreateIPduGroup(ARPackage currentPackage) throws OperationCanceledException {
		List<IPduGroup> newIPduGroups = IPduGroup_ExtendedApi.createSeveralIPduGroups(currentPackage, getDialogUtil());
		// On a null result the method returns before touching either the package or the view.
		if (newIPduGroups == null) {
			return;
		}
		// The groups join the package before showObjectsInView runs, so they are already part of
		// the model when the view reveals them.
		currentPackage.getElements().addAll(newIPduGroups);
		showObjectsInView(newIPduGroups);
	}


	public void createIPduGroup(Object object) throws OperationCanceledException {
		// Any other argument type is silently ignored. An OperationCanceledException raised during
		// creation propagates to the caller.
		if (object instanceof ARPackage) {
			doCreateIPduGroup((ARPackage) object);
		}
		else if (object instanceof IProject) {
			doCreateIPduGroup(getPackageFromProject());
		}
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "IPdu Groups";
	}

	
}
