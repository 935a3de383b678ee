/*
 * Tree item registered for Eclipse projects, with ProjectDelegatingItemProvider as its only
 * delegating provider, whose AUTOSAR category contributes no children itself because doGetChildren
 * returns an empty list for any input.
 */
package com.calveria.ab.gce21.project.ui.epd;

import com.calveria.ab.gce21.project.ui.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.core.resources.IProject;

@Tree(extendedClasses = { IProject.class }, onlyDelegatings = { ProjectDelegatingItemProvider.class })
public class ProjectDelegateItemProvider extends AutosarCategory {
	public static final String ID = "com.calveria.ab.gce21.project.ui.epd.ProjectDelegateItemProvider";

	@Override
	protected Collection<?> doGetChildren(Object object) {
		return Collections.emptyList();
	}

}
