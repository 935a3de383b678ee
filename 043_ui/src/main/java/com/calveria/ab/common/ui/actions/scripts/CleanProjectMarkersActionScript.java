/*
 * Offers a "Clean problem markers" action for accessible resources in AUTOSAR-nature projects,
 * plus a Preferences action that opens a validation preference page. getSubject filters the
 * selection and decides both isActivable and run. run fills the Ecore index for the selection's
 * scope, deletes validation, XML and XSD markers, also clears validation markers in projects
 * referencing a selected project, and saves the workspace. It then schedules a job that clears the
 * index again.
 */
package com.calveria.ab.common.ui.actions.scripts;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.Action;

import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.ecore.EcoreIndex;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.IXMLMarker;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.statushandlers.StatusManager;

public class CleanProjectMarkersActionScript extends AbstractValidationScript {
  public void initialize( ActionScriptContext sc) {
    super.initialize( sc);
    sc.setLabel( "Clean problem markers");
    sc.setImageDescriptor( com.calveria.ab.common.ui.internal.Activator.getImageDescriptor( "/icons/cleanAllPbMarkers.gif"));
  }

  /**
   * Returns the selected resource only when it is accessible and its project has the AUTOSAR
   * nature; otherwise null, which also disables the action.
   */
  protected IResource getSubject( ActionScriptContext sc) {
    if( sc.selectionMatches( IResource.class)) {
      IResource res = (IResource) sc.getSelection();
      if( res.isAccessible()) {
        // only resources of AUTOSAR projects are handled
        try {
          if( res.getProject() != null && res.getProject().hasNature( AutosarNature.ID))
            return res;
        }
        catch( CoreException ex) {
          // A failing nature check is reported to the status manager and the resource is treated
          // as not eligible.
          StatusManager.getManager().handle( ex, "com.calveria.ab.common.ui");
        }
      }
    }
    return null;
  }

  public boolean run( ActionScriptContext sc) {
    IResource res = getSubject( sc);
    if( res != null) {
      try {
        final boolean useIndexer = true;
        if( useIndexer) {
          List<Resource> filteredResources = null;
          // A file is indexed by its own filtered resources; a folder or project is widened to its
          // whole project, filtered by that project's AUTOSAR release.
          if( res instanceof IFile)
            filteredResources = EcorePlatformUtil.getFilteredResources( res);
          if( res instanceof IContainer) {
            IProject p =((IContainer) res).getProject();
            AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease( p);
            // A project with no AUTOSAR release leaves the list null, so the index fill is
            // skipped.
            filteredResources = autosarRelease == null ? null : EcorePlatformUtil.getFilteredResources( p, autosarRelease);
          }
          if( filteredResources != null)
            EcoreIndex.INSTANCE.fill( filteredResources);
        }
        // Remove artop, xml and xsd problem markers for selection
        res.getWorkspace().getRoot().deleteMarkers( "ecl.emf.validation.problem.marker", true, IResource.DEPTH_ZERO);
        // DEPTH_INFINITE removes each marker type from the resource and all its members; for a
        // file that is just the file itself.
        res.deleteMarkers( "ecl.emf.validation.problem.marker", true, IResource.DEPTH_INFINITE);
        res.deleteMarkers( IXMLMarker.XML_PROBLEM, true, IResource.DEPTH_INFINITE);
        res.deleteMarkers( "org.eclipse.xsd.diagnostic", true, IResource.DEPTH_INFINITE);
        // If project remove artop markers from related projects
        if( res instanceof IProject && ((IProject) res).hasNature( AutosarNature.ID)) {
          // Only validation markers are removed from referencing projects, and closed or missing
          // ones are skipped because deleting markers needs an accessible resource.
          for( IProject p : ((IProject) res).getReferencingProjects()) {
            if( p.isAccessible())
              p.deleteMarkers( "ecl.emf.validation.problem.marker", true, IResource.DEPTH_INFINITE);
          }
        }
        // Save the workspace and release memory
        res.getWorkspace().save( false, new NullProgressMonitor());
        // The collect, finalize, collect sequence lets objects released by finalizers be reclaimed
        // in the second pass.
        System.gc();
        System.runFinalization();
        System.gc();
        // Clearing happens only when the index reports itself available, and in a separate job so
        // run returns without waiting for it.
        if( useIndexer && EcoreIndex.INSTANCE.isAvailable()) {
          // clear the index in a background workspace job
          WorkspaceJob j = new WorkspaceJob( "Clearing indexer") {
            @Override
            public IStatus runInWorkspace( IProgressMonitor monitor) throws CoreException {
              EcoreIndex.INSTANCE.clear();
              return Status.OK_STATUS;
            }
          };
          j.setPriority( Job.LONG);
          // The workspace root rule keeps the job from running at the same time as any other job
          // holding a workspace rule.
          j.setRule( res.getWorkspace().getRoot());
          j.schedule();
        }
      }
      catch( CoreException ex) {
        // Any CoreException from indexing, marker deletion or saving skips the remaining steps and
        // is logged; run still returns true.
        PlatformLogUtil.logAsError( com.calveria.ab.common.ui.internal.Activator.getDefault(), ex);
      }
    }
    return true;
  }

  public boolean isActivable( ActionScriptContext sc) {
    if( getSubject( sc) != null)
      return true;
    return false;
  }

  @Action( label = "Preferences", category = "Validation", sort_order = 1000)
  public boolean preference( Object o) {
    String id = "org.artop.aal.validation.ui.preferences.validation";
    IProject prj =null;
    if( o instanceof EObject)
      o = EcorePlatformUtil.getFile( (EObject) o);
    if( o instanceof IResource)
      prj = ((IResource) o).getProject();
    if( AutosarPreferenceUtil.getAutosarRelease( prj) == MetaModelDescriptorRegistry.INSTANCE.getDescriptor( AutosarReleaseDescriptor.INSTANCE, 20))
      id = "org.artop.aal.autosar20.validation.ui.autosar20";
    if( AutosarPreferenceUtil.getAutosarRelease( prj) == MetaModelDescriptorRegistry.INSTANCE.getDescriptor( AutosarReleaseDescriptor.INSTANCE, 21))
      id = "org.artop.aal.autosar21.validation.ui.autosar21";
    if( AutosarPreferenceUtil.getAutosarRelease( prj) == MetaModelDescriptorRegistry.INSTANCE.getDescriptor( AutosarReleaseDescriptor.INSTANCE, 3))
      id = "org.artop.aal.autosar3x.validation.ui.validation3x";

    // The page id is also the only id in the displayed-pages filter, so the dialog shows just that
    // page.
    PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn( null, id, new String[ ] { id}, null);
    dialog.open();
    return true;
  }
}
