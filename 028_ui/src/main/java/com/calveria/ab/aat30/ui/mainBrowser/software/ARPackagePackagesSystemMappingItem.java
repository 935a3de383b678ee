/*
 * Extends the subpackage item so that a package lists its subpackages followed by the System
 * elements that ARPackageUtil.getAllElementsIn finds in it. It also adds an action that delegates
 * creating a system mapping environment to System_ExtendedApi.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.extendedapi.system.System_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class ARPackagePackagesSystemMappingItem extends ARPackagePackagesItem {

	@Override
	public Collection<?> getChildren(Object object) {
		ARPackage aRPackage = (ARPackage) object;
		List<Object> elements = new ArrayList<>();
		// Add super elements
		elements.addAll(super.getChildren(object));
		// Add system mapping
		elements.addAll(ARPackageUtil.getAllElementsIn(aRPackage, autosar3x.system.System.class));
		return elements;
	}
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		List<IAction> actions = new ArrayList<>();
		// Add super actions
		actions.addAll(super.getActions(aRPackageObject));
		
		// Appended after the inherited Create SubPackage action, so it appears last in the menu.
		actions.add(action("Create System Mapping Environment", "createSystemMapping"));
		return actions;
	}

	/**
	 * Declares no OperationCanceledException and does not call showObjectsInView; all work is
	 * inside the helper.
	 */
	public void createSystemMapping(final ARPackage arpackage) {
		System_ExtendedApi.createSystemMapping(arpackage);		
	}
}
