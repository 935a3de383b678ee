/*
 * Places the signals category beneath the communication category under the project system
 * category, with priority 100 and its children sorted alphabetically.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCategory/com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCommunicationCategory"}, 
		priority = 100 )
public class ProjectSystemSignalsCategory extends ARPackageSystemSignalsCategory {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemSignalsCategory";

	public boolean isSortedAlphabetically() {
		return true;
	}
}
