/*
 * Nests this category below the commons category through a slash-joined path of the software and
 * commons IDs, at priority 200.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID + '/' + ProjectCommonsCategory.ID, priority = 200)
public class ProjectComputationMethodsCategory extends ARPackageComputationMethodsCategory {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ProjectComputationMethodsCategory";
}
