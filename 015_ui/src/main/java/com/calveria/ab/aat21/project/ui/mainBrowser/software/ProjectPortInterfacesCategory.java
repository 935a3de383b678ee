/*
 * Registers a category directly under the project software category at priority 200 and reports
 * through isSortedAlphabetically that its entries are sorted alphabetically.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID, priority = 200)
public class ProjectPortInterfacesCategory extends ARPackagePortInterfacesCategory {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ProjectPortInterfacesCategory";

	/**
	 * @return always <code>true</code>
	 */
	public boolean isSortedAlphabetically() {
		return true;
	}

}
