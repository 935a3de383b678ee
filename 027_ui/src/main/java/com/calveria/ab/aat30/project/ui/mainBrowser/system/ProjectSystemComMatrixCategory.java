/*
 * Places the communication matrix category under the communication category of the project system
 * category, with priority 400 and its children sorted alphabetically.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCategory/com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCommunicationCategory"}, 
		priority = 400 )
public class ProjectSystemComMatrixCategory extends ARPackageSystemComMatrixCategory {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemComMatrixCategory";

	public boolean isSortedAlphabetically() {
		return true;
	}
}
