/*
 * Registers a category node directly under the project software category at priority 600 and adds
 * no behavior to its superclass.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID, priority = 600)
public class ProjectCompositeComponentsCategory extends ARPackageCompositeComponentsCategory {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ProjectCompositeComponentsCategory";

}
