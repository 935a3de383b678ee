/*
 * Places the frames category beneath the communication category under the project system category,
 * with priority 300 and its children sorted alphabetically.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCategory/com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCommunicationCategory"}, 
		priority = 300 )
public class ProjectSystemFramesCategory extends ARPackageSystemFramesCategory {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemFramesCategory";


	public boolean isSortedAlphabetically() {
		return true;
	}
}
