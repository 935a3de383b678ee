/*
 * Connects workspace resources to the diagnostician: it accepts any IResource, builds an
 * IResourceDiagnostic for it, and clears the problem markers of the type those diagnostics create
 * under a given root.
 */
package com.calveria.ab.common.validation.iresource;

import com.calveria.ab.common.internal.Activator;
import com.calveria.ab.common.validation.ABDiagnostic;
import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;

import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class IResourceDiagnosticCreator implements
    ABDiagnostician.IDiagnosticCreator {

  public boolean accept(Object o, RuleScriptContext rsc) {
    return o instanceof IResource;
  }

  public ABDiagnostic createDiagnostic(Object o, String message, RuleScriptContext rsc) {
    return new IResourceDiagnostic(o, message, rsc);
  }

  /**
   * Clear all markers related to the diagnostician's view
   * 
   * @param root Root Object for the marker clean up operation
   */
  public void clearMarkers(Object root) {
    // delete previous markers
    // for files
    if (root instanceof IResource) {
      // One CoreException ends the whole cleanup, leaving later files and all containers with
      // their markers; the error is only logged.
      try {

        IResource iRes = (IResource) root;

        // Links can make several workspace files share one location, so every file found there is
        // cleared, not only the root itself.
        IFile[] rs = iRes
            .getWorkspace()
            .getRoot()
            .findFilesForLocationURI(iRes.getLocationURI());

        for (IResource r : rs) {
          // Only existing resources are touched; deletion covers marker subtypes and all
          // descendants.
          if (r.exists())
            r.deleteMarkers("ecl.emf.validation.problem.marker", true, IResource.DEPTH_INFINITE);
        }

        // for folders

        IContainer[] rs2 = iRes
            .getWorkspace()
            .getRoot()
            .findContainersForLocationURI(iRes.getLocationURI());

        // Containers are looked up separately because the file lookup finds only files, so a
        // folder or project at the location is reached here.
        for (IResource r : rs2) {
          if (r.exists())
            r.deleteMarkers("ecl.emf.validation.problem.marker", true, IResource.DEPTH_INFINITE);
        }
      }

      catch (CoreException ex) {
        logAsError(ex);
      }
    }
  }

  protected static void logAsError(Exception ex) {
    PlatformLogUtil.logAsError(Activator.getDefault(),ex);
  }

}
