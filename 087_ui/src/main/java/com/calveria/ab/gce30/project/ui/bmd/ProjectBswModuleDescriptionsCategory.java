/*
 * Reuses the package BSW module description category unchanged, but attaches it to the project
 * root node with the same priority.
 */
package com.calveria.ab.gce30.project.ui.bmd;

import com.calveria.commons.treeviewer.Tree;

@Tree(
parents =
{ "com.calveria.ab.gce30.project.ui.bmd.ProjectDelegateItemProvider" }, //
priority = 200//
)
public class ProjectBswModuleDescriptionsCategory extends ARPackageBswModuleDescriptionsCategory
{
  public static final String ID = "com.calveria.ab.gce30.project.ui.bmd.ProjectBswModuleDescriptionsCategory";

}
