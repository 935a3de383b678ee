/*
 * Nests this category below the commons category through the slash-joined software/commons parent
 * path, at priority 300.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID + '/' + ProjectCommonsCategory.ID, priority = 300)
public class ProjectTypesCategory extends ARPackageTypesCategory {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ProjectTypesCategory";
}
