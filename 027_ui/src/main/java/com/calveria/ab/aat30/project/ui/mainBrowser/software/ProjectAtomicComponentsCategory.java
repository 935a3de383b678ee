/*
 * Adds a project-level atomic components category to the browser tree. It keeps all behavior of
 * ARPackageAtomicComponentsCategory except that its entries are sorted alphabetically.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

/**
 * Sits under ProjectSoftwareCategory.ID with priority 300. The categories placed directly there
 * use priorities 100 to 700.
 */
@Tree(parents = ProjectSoftwareCategory.ID, priority = 300)
public class ProjectAtomicComponentsCategory extends ARPackageAtomicComponentsCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectAtomicComponentsCategory"; //$NON-NLS-1$

	/**
	 * {@inheritDoc}
	 */
	public boolean isSortedAlphabetically() {
		return true;
	}

}
