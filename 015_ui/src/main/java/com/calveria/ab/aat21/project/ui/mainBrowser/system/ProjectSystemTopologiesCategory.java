/*
 * Places the system topologies category under the project system node with priority 100, the
 * lowest among its siblings.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents={"com.calveria.ab.aat21.ui.mainBrowser.system.ProjectSystemCategory"},priority=100)
public class ProjectSystemTopologiesCategory extends ARPackageSystemTopologiesCategory{

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.ProjectSystemTopologiesCategory";

}
