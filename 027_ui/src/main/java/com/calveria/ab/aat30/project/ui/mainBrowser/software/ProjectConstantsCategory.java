/*
 * Declares the constants category under the software/commons path at priority 400. Its entries are
 * sorted alphabetically and the rest is inherited from ARPackageConstantsCategory.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID + "/" + ProjectCommonsCategory.ID, priority = 400)
public class ProjectConstantsCategory extends ARPackageConstantsCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectConstantsCategory"; //$NON-NLS-1$

	/**
	 * {@inheritDoc}
	 */
	public boolean isSortedAlphabetically() {
		return true;
	}

}
