/*
 * Declares the composite components category directly under the software category at priority 600.
 * Its entries are sorted alphabetically and all other behavior is inherited.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID, priority = 600)
public class ProjectCompositeComponentsCategory extends ARPackageCompositeComponentsCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectCompositeComponentsCategory"; //$NON-NLS-1$

	/**
	 * {@inheritDoc}
	 */
	public boolean isSortedAlphabetically() {
		return true;
	}
}
