/*
 * Places the communication protocol types category under the project system node, inheriting all
 * behaviour; priority 700 is the highest among sibling categories.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = {
		"com.calveria.ab.aat21.ui.mainBrowser.system.ProjectSystemCategory" }, priority = 700)
public class ProjectCommunicationProtocolTypesCategory extends
		ARPackageCommunicationProtocolTypesCategory {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.ProjectCommunicationProtocolTypesCategory";

}
