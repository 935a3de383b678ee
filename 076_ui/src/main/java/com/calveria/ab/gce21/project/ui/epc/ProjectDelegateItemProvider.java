/*
 * Supplies the children of a package node for the tree, taking part only in delegation from
 * ProjectDelegatingItemProvider. Its ID is the parent under which
 * ProjectModuleConfigurationsCategory is placed.
 */
package com.calveria.ab.gce21.project.ui.epc;

import autosar21.ecucdescription.EcuConfiguration;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.gce21.project.ui.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Item provider listing the ECU Configurations of a package.
 */
@Tree(extendedClasses = {IProject.class}, onlyDelegatings = ProjectDelegatingItemProvider.class)
public class ProjectDelegateItemProvider extends AutosarCategory {
	
	public static final String ID = "com.calveria.ab.gce21.project.ui.epc.ProjectDelegateItemProvider";



	/**
	 * The ECU Configurations of the package
	 */
	@Override
	protected Collection<?> doGetChildren(final Object object) {
		// Children are the ECU configurations that ARPackageUtil finds in the package, copied into
		// a new list. An argument that is not an ARPackage fails the cast with ClassCastException.
		List<ARObject> result = new ArrayList<ARObject>();
		ARPackage aRPackage = (ARPackage)object;
		result.addAll(ARPackageUtil.getElementsForType(aRPackage, EcuConfiguration.class));
		return result;
	}

}
