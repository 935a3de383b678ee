/*
 * Declares the client-server interfaces category under the software/port interfaces path at
 * priority 200, between sender-receiver at 100 and calibration parameter at 300. Its entries are
 * sorted alphabetically.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID + "/" + ProjectPortInterfacesCategory.ID, priority = 200)
public class ProjectClientServerInterfacesCategory extends ARPackageClientServerInterfacesCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectClientServerInterfacesCategory"; //$NON-NLS-1$

	/**
	 * {@inheritDoc}
	 */
	public boolean isSortedAlphabetically() {
		return true;
	}
}
