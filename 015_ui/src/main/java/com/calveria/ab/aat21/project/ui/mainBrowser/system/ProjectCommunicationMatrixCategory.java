/*
 * Places the communication matrix category under the project system node, inheriting all
 * behaviour; priority 500 ranks it among sibling categories numbered 100 to 700.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = {
		"com.calveria.ab.aat21.ui.mainBrowser.system.ProjectSystemCategory" }, priority = 500)
public class ProjectCommunicationMatrixCategory extends
		ARPackageCommunicationMatrixCategory {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.ProjectCommunicationMatrixCategory";

}
