/*
 * Reuses the Bsw module entry category, with its listing and creation, under the project database
 * node at priority 200.
 */
package com.calveria.ab.gce30.project.ui.bmd.database;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "com.calveria.ab.gce30.project.ui.bmd.ProjectDataBaseCategory" , priority = 200)
public class ProjectBswModuleEntries extends DataBaseBswModuleEntriesCategory {

	public static final String ID = "com.calveria.ab.gce30.project.ui.bmd.database.ProjectBswModuleEntries";
}
