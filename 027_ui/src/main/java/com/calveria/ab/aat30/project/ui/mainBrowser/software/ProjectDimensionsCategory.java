/*
 * Declares the dimensions category under the software/commons path at priority 50, the lowest
 * priority used among these categories.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID + "/" + ProjectCommonsCategory.ID, priority = 50)
public class ProjectDimensionsCategory extends ARPackageDimensionsCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ProjectDimensionsCategory";
}
