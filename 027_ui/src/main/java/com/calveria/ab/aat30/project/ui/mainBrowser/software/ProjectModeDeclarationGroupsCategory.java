/*
 * Declares the mode declaration groups category under the software/commons path at priority 500,
 * inheriting all behavior from ARPackageModeDeclarationGroupsCategory.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID + "/" + ProjectCommonsCategory.ID, priority = 500)
public class ProjectModeDeclarationGroupsCategory extends ARPackageModeDeclarationGroupsCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectModeDeclarationGroupsCategory"; //$NON-NLS-1$
}
