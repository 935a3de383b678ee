/*
 * Lists a package's mode declaration groups and offers one action that hands the creation of
 * several groups to ModeDeclarationGroup_ExtendedApi.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.ModeDeclarationGroup_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageModeDeclarationGroupsCategory extends AbstractItem {

	public Collection<?> getChildren(Object arPackageObject) {
		ARPackage arPackage = (ARPackage) arPackageObject;

		return ARPackageUtil.getElementsForType(arPackage, ModeDeclarationGroup.class);
	}

	@Override
	public List<IAction> getActions(Object arPackageObject) {		
		List<IAction> actions = new ArrayList<>();

		actions.add(action("Create Mode Declaration Groups", "createSeveralModeDeclarationGroups"));

		return actions;
	}

	/**
	 * Delegates all dialog work and model changes to the helper, then calls refresh. Unlike the
	 * single-element create actions, no new element is passed to showObjectsInView.
	 */
	public void createSeveralModeDeclarationGroups(ARPackage currentARPackage) throws OperationCanceledException {

		ModeDeclarationGroup_ExtendedApi.createSeveralModeDeclarationGroups(currentARPackage);
		refresh();
	}	

}
