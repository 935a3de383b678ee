/*
 * Places the ECU instance category beneath the topology category under the project system
 * category, gives it no priority, and sorts its children alphabetically.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCategory/com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemTopologyCategory"})
public class ProjectTopologyEcuInstanceCategory  extends  ARPackageTopologyEcuInstanceCategory {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectTopologyEcuInstanceCategory";


	public boolean isSortedAlphabetically() {
		return true;
	}

}
