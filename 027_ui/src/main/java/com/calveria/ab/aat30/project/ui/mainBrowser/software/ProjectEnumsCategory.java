/*
 * Declares the enums category under the software/commons path at priority 200, inheriting all
 * behavior from ARPackageEnumsCategory.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID + "/" + ProjectCommonsCategory.ID, priority = 200)
public class ProjectEnumsCategory extends ARPackageEnumsCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectEnumsCategory"; //$NON-NLS-1$
}
