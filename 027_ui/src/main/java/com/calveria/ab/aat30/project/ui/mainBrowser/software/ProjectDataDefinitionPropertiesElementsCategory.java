/*
 * Declares the data definition properties elements category at priority 600, with the software and
 * commons IDs as separate parents. Six SW categories here list its ID among their own parents.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { ProjectSoftwareCategory.ID, ProjectCommonsCategory.ID }, priority = 600)
public class ProjectDataDefinitionPropertiesElementsCategory extends
		ARPackageDataDefinitionPropertiesElementsCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ProjectDataDefinitionPropertiesElementsCategory"; //$NON-NLS-1$	
}
