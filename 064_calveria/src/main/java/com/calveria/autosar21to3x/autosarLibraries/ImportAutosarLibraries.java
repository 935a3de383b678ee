/*
 * An action script offering "Import AUTOSAR libraries" for an open project whose AUTOSAR release
 * is 2.1, 3.x or 4.0. It copies a release-specific library folder from the installation's
 * templates directory into the project, then refreshes and builds the project. The release suffix
 * is stored in a field by isActivable, so isActivable must run before run or either path-building
 * method.
 */
package com.calveria.autosar21to3x.autosarLibraries;

import autosar21.util.Autosar21ReleaseDescriptor;

import autosar3x.util.Autosar3xReleaseDescriptor;

import autosar40.util.Autosar40ReleaseDescriptor;

import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.filesystem.IFileSystem;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class ImportAutosarLibraries implements IActionScript {
    
    /**
     * Holds "21", "3x" or "40". Only isActivable assigns it, and it keeps the last matching
     * project's value.
     */
    private String release = "";
    
    @Override
    public void initialize(ActionScriptContext sc) {
        sc.setCategory("AB Tools");
        sc.setLabel("Import AUTOSAR libraries");
    }
    
    @Override
    public boolean isActivable(ActionScriptContext sc) {
        if (!(sc.getSelection() instanceof IProject)) {
            return false;
        }
        final IProject proj = (IProject) sc.getSelection();
        try {
            if (proj.isOpen() && proj.hasNature(AutosarNature.ID)) {
                final AutosarReleaseDescriptor prefs = AutosarPreferenceUtil.getAutosarRelease(proj);
                // Compares against the singleton INSTANCE descriptors by reference. Any other
                // release leaves the field unchanged and disables the action.
                if (prefs == Autosar21ReleaseDescriptor.INSTANCE || prefs == Autosar3xReleaseDescriptor.INSTANCE || prefs == Autosar40ReleaseDescriptor.INSTANCE) {
                    if(prefs == Autosar21ReleaseDescriptor.INSTANCE)
                        release = "21"; //$NON-NLS-1$
                    if(prefs == Autosar3xReleaseDescriptor.INSTANCE)
                        release = "3x"; //$NON-NLS-1$
                    if(prefs == Autosar40ReleaseDescriptor.INSTANCE)
                        release = "40"; //$NON-NLS-1$
                    return true;
                }
            }
        } catch (CoreException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    @Override
    public void release(ActionScriptContext sc) {
    }
    
    @Override
    public boolean run(ActionScriptContext sc) {
        // The cast relies on isActivable having confirmed that the selection is an IProject.
        final IProject project = (IProject) sc.getSelection();
        getAndCopyFilesInProject(project);
        sc.refresh();
        return true;
    }
    
    public void getAndCopyFilesInProject(IProject project){
        IFileSystem fileSystem = EFS.getLocalFileSystem();
        // For example, with release "3x" this resolves to the install path plus
        // "/templates/Libraries3x".
        final String libraries = Platform.getInstallLocation().getURL().getPath() + "/templates/Libraries" + release; //$NON-NLS-1$
        IFileStore homeDir = fileSystem.getStore(new Path(libraries)); // Retrieve library to import in AB
        IFileStore backupDir = fileSystem.getStore(new Path(project.getLocationURI().getPath())); // To have the target project location
        
        try {
            // Copying a directory store onto the project location places the library's children
            // directly in the project root. OVERWRITE replaces existing files that have the same
            // names.
            homeDir.copy(backupDir, EFS.OVERWRITE, null); // We copy the library in project directory
            // The refresh lets the workspace see the newly copied files before the incremental
            // build runs.
            project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
            project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, new NullProgressMonitor());
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }
    
    public boolean checkIfFilesAreImportedInProject(IProject project){
        IFileSystem fileSystem = EFS.getLocalFileSystem();
        final String libraries = Platform.getInstallLocation().getURL().getPath() + "/templates/Libraries" + release; //$NON-NLS-1$
        IFileStore homeDir = fileSystem.getStore(new Path(libraries)); // Retrieve library to import in AB
        IFileStore backupDir = fileSystem.getStore(new Path(project.getLocationURI().getPath())); // To have the target project location
        boolean result = true;
        
        try {
            final List<String> backUpFileNames = new ArrayList<>();
            // Only top-level names are collected, so nested library files are never compared.
            for(final IFileStore f : backupDir.childStores(EFS.NONE, null)){
                backUpFileNames.add(f.getName());
            }
            for(final IFileStore f : homeDir.childStores(EFS.NONE, null)){
                // Once a missing name is found the result stays false, and later iterations do
                // nothing.
                if(result){
                    if(!backUpFileNames.contains(f.getName())){
                        result = false;
                    }                    
                }
            }
        } catch (CoreException e) {
            // If listing either directory fails, result keeps whatever value it had, which may
            // still be true.
            e.printStackTrace();
        }
        return result;
    }
}
