/*
 * Declares the SW record layout category at priority 700, the highest among the SW categories. Its
 * parents are software, commons and data definition properties elements.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { ProjectSoftwareCategory.ID, ProjectCommonsCategory.ID, ProjectDataDefinitionPropertiesElementsCategory.ID }, priority = 700)
public class ProjectSWRecordLayoutCategory extends ARPackageSWRecordLayoutCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ProjectSWRecordLayoutCategory"; //$NON-NLS-1$
}
