/*
 * Declares the internal behaviors category directly under the software category at priority 400.
 * Its entries are sorted alphabetically and all other behavior comes from
 * ARPackageInternalBehaviorsCategory.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID, priority = 400)
public class ProjectInternalBehaviorsCategory extends ARPackageInternalBehaviorsCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectInternalBehaviorsCategory"; //$NON-NLS-1$

	/**
	 * {@inheritDoc}
	 */
	public boolean isSortedAlphabetically() {
		return true;
	}

}
