/*
 * Copies the templates/Libraries21 folder of the installation into a project and checks whether
 * its entries are already there; both methods resolve the same library folder and the project's
 * root directory on the local file system.
 */
package com.calveria.ab.eex21;

import java.util.ArrayList;
import java.util.List;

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

public class ImportAutosarLibraries {

	/**
	 * Copies the whole templates/Libraries21 directory of the installation into the project root,
	 * replacing files of the same name. Then it refreshes and builds so the workspace sees them.
	 * Failures are only printed.
	 */
	public void getAndCopyFilesInProject(IProject project) {
		
		IFileSystem fileSystem = EFS.getLocalFileSystem();
		
		// The library folder is located under the platform install location, not in the workspace.
		String libraries = Platform.getInstallLocation().getURL().getPath()+"/templates/Libraries21";
		IFileStore homeDir = fileSystem.getStore(new Path(libraries));
		IFileStore backupDir = fileSystem.getStore(new Path(project.getLocationURI().getPath()));
		
		try {
			homeDir.copy(backupDir, EFS.OVERWRITE, null);
			project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
			project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true only when every top-level entry name in the library folder also exists at the
	 * top level of the project directory. Only names are compared, not contents or nested entries,
	 * and an empty library folder yields true.
	 */
	public boolean checkIfFilesAreImportedInProject(IProject project) {
		
		IFileSystem fileSystem = EFS.getLocalFileSystem();
		
		String libraries = Platform.getInstallLocation().getURL().getPath()+"/templates/Libraries21";
		IFileStore homeDir = fileSystem.getStore(new Path(libraries));
		IFileStore backupDir = fileSystem.getStore(new Path(project.getLocationURI().getPath()));
		
		boolean result = true;
		
		try {
			List<String> backUpFileNames = new ArrayList<String>();
			for(IFileStore f : backupDir.childStores(EFS.NONE, null)) {
				backUpFileNames.add(f.getName());
			}
			for(IFileStore f : homeDir.childStores(EFS.NONE, null)) {
				// Once one name is found missing, the result stays false.
				if(result && !backUpFileNames.contains(f.getName())) {
					result = false;
				}
			}
			return result;
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return result;
	}
}
