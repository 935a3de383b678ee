/*
 * Registers a category node directly under the project software category at priority 500 and adds
 * no behavior of its own.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID, priority = 500)
public class ProjectImplementationsCategory extends ARPackageImplementationsCategory {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ProjectImplementationsCategory";

}
