/*
 * Registers the topology category directly beneath the project system category with priority 100
 * and alphabetically sorted children, otherwise reusing its parent class.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCategory" }, 
		priority = 100 )
public class ProjectSystemTopologyCategory extends ARPackageSystemTopologyCategory {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemTopologyCategory";


	public boolean isSortedAlphabetically() {
		return true;
	}
	
}
