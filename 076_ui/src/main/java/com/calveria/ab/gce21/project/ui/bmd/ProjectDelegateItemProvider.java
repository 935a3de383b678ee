/*
 * Tree item provider attached to Eclipse projects and used only through
 * ProjectDelegatingItemProvider; it lists the BSW module descriptions held in an AUTOSAR package.
 */
package com.calveria.ab.gce21.project.ui.bmd;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.gce21.project.ui.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

@Tree(extendedClasses = IProject.class, onlyDelegatings = { ProjectDelegatingItemProvider.class })
public class ProjectDelegateItemProvider extends AutosarCategory {
	
	public static final String ID = "com.calveria.ab.gce21.project.ui.bmd.ProjectDelegateItemProvider";
	
	@Override
	protected Collection<?> doGetChildren(Object arPackageObject) {
		// Only ARPackage parents yield children; any other object gets the immutable shared empty
		// list.
		if (arPackageObject instanceof ARPackage) {
			ARPackage aRPackage = (ARPackage) arPackageObject;
	        // Create the result List
	        List<EObject> result = new ArrayList<EObject>();
	        // The result is a new list holding the package elements that ARPackageUtil returns for
	        // the BswModuleDescription type.
	        result.addAll(ARPackageUtil.getElementsForType(aRPackage, BswModuleDescription.class));       
	        return result;
		}
		return Collections.EMPTY_LIST;
	}

}
