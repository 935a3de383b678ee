/*
 * Reuses the Systems category behaviour unchanged, under the project mapping node and with its own
 * ID.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.mapping;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.mapping.ProjectMappingCategory")
public class ProjectMappingSystemsCategory extends ARPackageMappingSystemsCategory {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.mapping.ProjectMappingSystemsCategory";
}
