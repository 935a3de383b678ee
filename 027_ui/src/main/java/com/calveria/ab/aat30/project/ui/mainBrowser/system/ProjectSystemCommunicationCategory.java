/*
 * Registers the communication category directly beneath the project system category with priority
 * 200, otherwise reusing the package-level communication category.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCategory"}, 
		priority = 200 )
public class ProjectSystemCommunicationCategory extends ARPackageSystemCommunicationCategory {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCommunicationCategory";
	
}
