/*
 * Declares the sender-receiver interfaces category under the software/port interfaces path at
 * priority 100, the lowest of the three interface categories there. Its entries are sorted
 * alphabetically and all other behavior is inherited.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID + "/" + ProjectPortInterfacesCategory.ID, priority = 100)
public class ProjectSenderReceiverInterfacesCategory extends ARPackageSenderReceiverInterfacesCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectSenderReceiverInterfacesCategory"; //$NON-NLS-1$

	/**
	 * {@inheritDoc}
	 */
	public boolean isSortedAlphabetically() {
		return true;
	}
	

	
}
