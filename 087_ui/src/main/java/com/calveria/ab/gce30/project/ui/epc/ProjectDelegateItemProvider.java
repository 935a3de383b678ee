/*
 * Registers an IProject node that is used only under the EPC ProjectDelegatingItemProvider. It
 * gives an empty child list itself, so everything shown under a project comes from categories
 * whose parent is this ID.
 */
package com.calveria.ab.gce30.project.ui.epc;

import com.calveria.ab.gce30.project.ui.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.core.resources.IProject;

/**
 * Project node that gives no children of its own. The project categories attach to it through ID.
 */
@Tree(extendedClasses=IProject.class, onlyDelegatings=ProjectDelegatingItemProvider.class)
public class ProjectDelegateItemProvider extends AutosarCategory {

	public static final String ID = "com.calveria.ab.gce30.project.ui.epc.ProjectDelegateItemProvider";
	
	@Override
	protected Collection<?> doGetChildren(Object object) {
		return Collections.emptyList();
	}

}
