/*
 * Reuses the vendor-specific module definition category, with its filtering and creation, under
 * the project database node at priority 100.
 */
package com.calveria.ab.gce30.project.ui.bmd.database;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "com.calveria.ab.gce30.project.ui.bmd.ProjectDataBaseCategory" , priority = 100)
public class ProjectVendorSpecificModuleDefinitions extends DataBaseVendorSpecificationModuleDefinitionsCategory {

	public static final String ID = "com.calveria.ab.gce30.project.ui.bmd.database.ProjectDataBaseCategory";
}
