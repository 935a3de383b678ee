/*
 * Shows the "Data base" folder under a project node and keeps the project tree current. On the
 * first request for children from a project, it registers the tree's delegating provider with the
 * editing domain's resource-set listener; dispose removes that registration.
 */
package com.calveria.ab.gce30.project.ui.bmd;

import com.calveria.ab.treeviewer.AutosarResourceSetListener;
import com.calveria.commons.treeviewer.Tree;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TreePath;

@Tree(
parents =
{ "com.calveria.ab.gce30.project.ui.bmd.ProjectDelegateItemProvider" }, //
priority = 100//
)
public class ProjectDataBaseCategory extends ARPackageDataBaseCategory
{
  public static final String ID = "com.calveria.ab.gce30.project.ui.bmd.ProjectDataBaseCategory";

  // Null until the first children request from a project, which makes the registration happen once
  // per instance.
  protected AutosarResourceSetListener listener = null;

  @Override
  public Object[] doGetChildren(TreePath parentPath)
  {
    // register once for resource set changes so the tree gets refreshed
    if (null == listener && getWrapped() instanceof IProject)
    {
      IProject project = (IProject) getWrapped();

      // The editing domain is looked up for the project and its configured AUTOSAR release.
      TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(project,
                                                                                             AutosarPreferenceUtil.getAutosarRelease(project));
      listener = AutosarResourceSetListener.getInstance(editingDomain);
      listener.addContentProviderToRefresh(getDelegatingItemProvider());
    }
    return super.doGetChildren(parentPath);
  }

  @Override
  public void dispose()
  {
    if (null != listener)
    {
      // Unregisters only when registration happened, so disposing before any children request
      // skips this.
      listener.removeContentProviderToRefresh(getDelegatingItemProvider());
    }

    super.dispose();
  }

}
