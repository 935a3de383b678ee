/*
 * Declares the SW address method category at priority 200. Like the other SW categories, its
 * parents are listed separately as software, commons and data definition properties elements.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { ProjectSoftwareCategory.ID, ProjectCommonsCategory.ID, ProjectDataDefinitionPropertiesElementsCategory.ID }, priority = 200)
public class ProjectSWAddrMethodCategory extends ARPackageSWAddrMethodCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ProjectSWAddrMethodCategory"; //$NON-NLS-1$
}
