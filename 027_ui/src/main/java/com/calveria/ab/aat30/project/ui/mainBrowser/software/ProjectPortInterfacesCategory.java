/*
 * Declares the port interfaces category directly under the software category at priority 200. The
 * three interface categories use its ID in their slash-joined parent paths.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID, priority = 200)
public class ProjectPortInterfacesCategory extends ARPackagePortInterfacesCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectPortInterfacesCategory"; //$NON-NLS-1$
}
