/*
 * Declares the computation methods category under the software/commons path at priority 200, the
 * same priority the enums category uses there. Its constructor only calls super().
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID + "/" + ProjectCommonsCategory.ID, priority = 200)
public class ProjectComputationMethodsCategory extends ARPackageComputationMethodsCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectComputationMethodsCategory"; //$NON-NLS-1$
	
	
	/**
	 * Constructor.
	 */
	public ProjectComputationMethodsCategory() {
		super();
	}
	
}
