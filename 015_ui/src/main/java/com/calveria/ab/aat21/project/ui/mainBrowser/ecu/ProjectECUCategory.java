/*
 * Shows the ECU category directly under a workspace project and keeps that part of the tree
 * current. The first time its children are asked for, it looks up the project's editing domain for
 * the project's AUTOSAR release. It then registers the delegating item provider with the resource
 * set listener for that domain so model changes refresh the view. On dispose it unregisters the
 * provider; child computation itself is inherited.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import com.calveria.ab.treeviewer.AutosarResourceSetListener;
import com.calveria.commons.treeviewer.Tree;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TreePath;

@Tree(extendedClasses = IProject.class, onlyDelegatings = ProjectDelegatingItemProvider.class)
public class ProjectECUCategory extends AUTOSARECUCategory {

  /**
   * Matches the fully qualified class name, as the other tree item identifiers do.
   */
  public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProjectECUCategory";
  
  /**
   * Set lazily, and while it stays null the registration is retried on each child request.
   */
  protected AutosarResourceSetListener listener = null;

  @Override
  public Object[] doGetChildren(TreePath parentPath) {
    // The null check makes registration happen at most once, so the provider is not added to the
    // listener repeatedly.
    if (this.listener==null) {
      if (getWrapped() instanceof IProject) {
        // Register the listener if possible
        IProject project = (IProject) getWrapped();
        // The editing domain depends on both the project and its configured AUTOSAR release.
        TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(
            project, AutosarPreferenceUtil.getAutosarRelease(project));
        // getInstance is keyed by the editing domain, so projects sharing a domain get the same
        // listener.
        this.listener = AutosarResourceSetListener.getInstance(editingDomain);
        listener.addContentProviderToRefresh(getDelegatingItemProvider());
      }
    }
    // Children always come from the inherited implementation, whether or not the listener could be
    // registered.
    return super.doGetChildren(parentPath);
  }
  
  @Override
  public void dispose() {
    //clear the listener
    if (this.listener != null) {
      // Removes the same provider that was added, so a disposed item no longer refreshes.
      this.listener.removeContentProviderToRefresh(getDelegatingItemProvider());
    }
    // The superclass is disposed after the listener is detached.
    super.dispose();
  }

}
