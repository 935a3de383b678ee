/*
 * Declares the implementations category directly under the software category at priority 500. Its
 * entries are sorted alphabetically and everything else is inherited.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID, priority = 500)
public class ProjectImplementationsCategory extends ARPackageImplementationsCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectImplementationsCategory"; //$NON-NLS-1$

	/**
	 * {@inheritDoc}
	 */
	public boolean isSortedAlphabetically() {
		return true;
	}

}
