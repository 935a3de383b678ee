/*
 * Declares the commons category directly under the software category at priority 100. Many other
 * categories here use ProjectCommonsCategory.ID in their parents, either inside a slash path or as
 * an array entry.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = ProjectSoftwareCategory.ID, priority = 100)
public class ProjectCommonsCategory extends ARPackageCommonsCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectCommonsCategory"; //$NON-NLS-1$

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<?> doGetChildren(Object packageObject) {
		// Passes the package object straight to the superclass. The text and image overrides below
		// also return the superclass result unchanged, so behavior matches
		// ARPackageCommonsCategory.
		return super.doGetChildren(packageObject);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getImageName(Object element) {
		return super.getImageName(element);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getText(Object element) {
		return super.getText(element);
	}

}
