/*
 * Declares the data constraints category at priority 100. It lists three separate parent IDs in an
 * array: software, commons and data definition properties elements.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { ProjectSoftwareCategory.ID, ProjectCommonsCategory.ID,
		ProjectDataDefinitionPropertiesElementsCategory.ID }, priority = 100)
public class ProjectDataConstraintsCategory extends ARPackageDataConstraintsCategory {
	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ProjectDataConstraintsCategory"; //$NON-NLS-1$
}
