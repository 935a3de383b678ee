/*
 * Nests this category below the commons category through the slash-joined software/commons path at
 * priority 100 and reports through isSortedAlphabetically that its entries are sorted
 * alphabetically.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID + '/' + ProjectCommonsCategory.ID, priority = 100)
public class ProjectUnitsDimensionsCategory extends ARPackageUnitsDimensionsCategory {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ProjectUnitsDimensionsCategory";

	/**
	 * @return always <code>true</code>
	 */
	public boolean isSortedAlphabetically() {
		return true;
	}

}
