/*
 * Marks project objects as a tree node with no children of its own, used only by the project
 * delegating provider; the project-level categories name this class as their parent and so hang
 * beneath it.
 */
package com.calveria.ab.gce30.project.ui.bmd;

import com.calveria.ab.gce30.project.ui.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.core.resources.IProject;

@Tree(extendedClasses =
{ IProject.class }, //
onlyDelegatings = ProjectDelegatingItemProvider.class //
)
public class ProjectDelegateItemProvider extends AutosarCategory
{

  public static final String ID = "com.calveria.ab.gce30.project.ui.bmd.ProjectDelegateItemProvider";

  @Override
  protected Collection<?> doGetChildren(Object object)
  {
    return Collections.emptyList();
  }

}
