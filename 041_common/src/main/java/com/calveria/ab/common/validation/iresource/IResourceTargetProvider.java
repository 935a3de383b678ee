package com.calveria.ab.common.validation.iresource;

import com.calveria.ab.common.internal.Activator;
import com.calveria.ab.common.validation.ABDiagnostician;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class IResourceTargetProvider implements ABDiagnostician.IValidationTargetProvider {

  /**
   * Only folders and projects are expanded into sub-targets. Files are not.
   */
  public boolean accept(Object o, ABDiagnostician d) {
    if (o instanceof IFolder || o instanceof IProject) {
      return true;
    }
    return false;
  }

  /**
   * The children are the container's members plus, for a project, its referenced projects. If one
   * source fails, that failure is logged and the other source is still used. The object must be an
   * IContainer, as accept ensures.
   */
  public Iterator<ABDiagnostician.ValidationTarget> getSubTargetsOf(Object o) {

    // Consolidate few sources of children
    List<IResource> l = new ArrayList<IResource>();
    
    try {
      List<IResource> m = Arrays.asList(((IContainer) o).members());
      l.addAll(m);
    } catch (CoreException ex) {
      PlatformLogUtil.logAsError(Activator.getDefault(),ex);
    }

    if (o instanceof IProject) {
      try {

        List<IProject> m = Arrays.asList(((IProject) o)
            .getReferencedProjects());
        l.addAll(m);
      } catch (CoreException ex) {
        PlatformLogUtil.logAsError(Activator.getDefault(),ex);
      }
    }

    return new ABDiagnostician.ValidationTargetWrapper<IResource>((IContainer) o, l.iterator());
  }

  public void dispose(Iterator<ABDiagnostician.ValidationTarget> itr) {
    // Do nothing
  }

  /**
   * Given a String filename, compute its absolute path and look up
   * the workspace files located at it
   * @param file
   * @return the workspace files located at this file's absolute path (several only in case of links)
   * N.B. a link allows to link any external resource to the workspace
   * N.B. you can get a link for IFile link.getLocation()
   */
  public static IFile[] getFilesFor(String file) {
    // A null name gives an empty array rather than an exception.
    if (file == null)
      return new IFile[0];

    // A relative name is resolved against the JVM working directory, not the workspace.
    File absFile = new File(file).getAbsoluteFile();

    URI uri = absFile.toURI();

    // The result is empty when no workspace file is located at that path.
    IFile[] foundFiles = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(uri);
    return foundFiles;
  }

}
