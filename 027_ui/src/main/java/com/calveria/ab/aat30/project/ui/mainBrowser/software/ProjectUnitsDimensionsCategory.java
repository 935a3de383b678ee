/*
 * Declares the units and dimensions category under the software/commons path at priority 100,
 * placing it just after the dimensions category at 50.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID + "/" + ProjectCommonsCategory.ID, priority = 100)
public class ProjectUnitsDimensionsCategory extends ARPackageUnitsDimensionsCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ProjectUnitsDimensionsCategory"; //$NON-NLS-1$

}
