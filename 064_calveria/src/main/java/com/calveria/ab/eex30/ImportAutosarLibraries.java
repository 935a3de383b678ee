/*
 * Copies the bundled AUTOSAR library templates from the installation's templates/Libraries
 * directory into an Eclipse project, and checks whether they are already there.
 * getAndCopyFilesInProject copies the files, then refreshes and builds the project;
 * checkIfFilesAreImportedInProject compares only top-level names.
 */
package com.calveria.ab.eex30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.filesystem.IFileSystem;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class ImportAutosarLibraries {

	public void getAndCopyFilesInProject(IProject project) {
		
		IFileSystem fileSystem = EFS.getLocalFileSystem();
		String path = Platform.getInstallLocation().getURL().getPath();
		String libraries = path + "/templates" + "/Libraries";

		IFileStore homeDir = fileSystem.getStore(new Path(libraries));
		IFileStore backupDir = fileSystem.getStore(new Path(project.getLocationURI().getPath()));
		try {
			// EFS.OVERWRITE lets existing files in the project be replaced. The refresh afterwards
			// is needed because the copy goes through the file system rather than the workspace,
			// which would otherwise not see the new files.
			homeDir.copy(backupDir, EFS.OVERWRITE, null);
			project.refreshLocal(IProject.DEPTH_INFINITE, new NullProgressMonitor());
			project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, new NullProgressMonitor());
			
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	public boolean checkIfFilesAreImportedInProject(IProject project) {
		
		IFileSystem fileSystem = EFS.getLocalFileSystem();
		String path = Platform.getInstallLocation().getURL().getPath();
		String libraries = path + "/templates" + "/Libraries";

		IFileStore homeDir = fileSystem.getStore(new Path(libraries));
		IFileStore backupDir = fileSystem.getStore(new Path(project.getLocationURI().getPath()));
		boolean result = true;
		try {
			List<String> backUpFileNames =  new ArrayList<String>();
			// Only top-level names are compared, not contents or nested entries; once a missing
			// name sets result to false it stays false. If listing throws, the exception is
			// printed and the current result is returned.
			for (IFileStore f : backupDir.childStores(EFS.NONE, null)) {
				backUpFileNames.add(f.getName());
			}
		
			for (IFileStore f : homeDir.childStores(EFS.NONE, null)) {
				if(result) {
					if(!backUpFileNames.contains(f.getName())) {
						result = false;
					}
				}
			}
		
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
		return result;
	}
}
