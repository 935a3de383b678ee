/*
 * Declares the ECU software composition category directly under the software category at priority
 * 700, inheriting all behavior from its ARPackage counterpart.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = ProjectSoftwareCategory.ID, priority = 700)
public class ProjectEcuSwCompositionCategory extends ARPackageEcuSwCompositionCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ProjectEcuSwCompositionCategory"; //$NON-NLS-1$
}
