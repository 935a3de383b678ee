/*
 * Places the commons category directly under the project software category at priority 100, and
 * several sibling categories use its ID as the second segment of their parent path. Its three
 * overrides only delegate to the superclass, so children, icon and label are unchanged.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = ProjectSoftwareCategory.ID, priority = 100)
public class ProjectCommonsCategory extends ARPackageCommonsCategory {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ProjectCommonsCategory";

	@Override
	public Collection<?> doGetChildren(Object packageObject) {
		return super.doGetChildren(packageObject);
	}

	@Override
	public String getImageName(Object element) {
		return super.getImageName(element);
	}

	@Override
	public String getText(Object element) {
		return super.getText(element);
	}

}
