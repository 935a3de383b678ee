/*
 * Generates one Java source file per ModuleDef found directly in ARPackages, using generation
 * inherited from Epd2Java. Each file goes under the project's src folder, in a subfolder named
 * after the package's fully qualified name. One entry point handles a scripting context's selected
 * package as a synchronous workspace operation. The other handles a list of packages as a
 * background job locked on the project. generate(md) leaves each module's text in the inherited
 * buf field and save reads it back, so generating and saving one module must run back to back.
 * Files whose content is unchanged are not rewritten, and when a workspace or I/O error occurs,
 * saving falls back to plain java.io.
 */
package com.calveria.ab.gce21.bswconfigapigen.java;

import autosar21.ecucparameterdef.ModuleDef;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.bswconfigapigen.java.internal.Activator;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.artop.ecl.platform.util.StatusUtil;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

public class GenJava extends Epd2Java {

	/**
	 * Does work only when the selection is an ARPackage and saves into the script project. The
	 * method always returns false.
	 */
	public boolean generate(final ActionScriptContext sc) {
		
		IWorkspaceRunnable workRun = new IWorkspaceRunnable() {

			@Override
			public void run(IProgressMonitor monitor) throws CoreException {

				if (sc.getSelection() instanceof ARPackage) {
					for(Object o: ((ARPackage)sc.getSelection()).getElements()) {
						if (o instanceof ModuleDef) {
							ModuleDef md = (ModuleDef)o;
							
							// Acceleo mode follows whether the script project has the Acceleo
							// generation nature, and a null script project gives false.
							setWithAcceleo(sc.getScriptProject() != null && sc.getScriptProject().hasNature("fr.obeo.acceleo.gen.ui.acceleoGenNature"));
							
							try {
								buf = generate(md);
								save(sc, md);
							} catch (Exception e) {
								e.printStackTrace();
								PlatformLogUtil.logAsError(Activator.getDefault(), "Error in module " + md.getShortName());
							}
						}
					}
				}
			}
		};
		try {
			// Running everything as one workspace operation batches the resulting change
			// notifications until the loop ends.
			ResourcesPlugin.getWorkspace().run(workRun, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Returns false at once, because the modules are generated later in the scheduled job, which
	 * refreshes the project when it finishes.
	 */
	public boolean generate(final IProject proj, final List<ARPackage> packages) {
		WorkspaceJob job = new WorkspaceJob("GCE API generation ") {

			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				for(ARPackage arpackage: packages) {
					for(Object o: arpackage.getElements()) {
						if (o instanceof ModuleDef) {
							ModuleDef md = (ModuleDef)o;
							setWithAcceleo(proj.hasNature("fr.obeo.acceleo.gen.ui.acceleoGenNature"));
							try {
								buf = generate(md);
								save(proj, md);
							} catch (Exception e) {
								e.printStackTrace();
								PlatformLogUtil.logAsError(Activator.getDefault(), "Error in module " + md.getShortName());
							}
						}
					}
				}

				proj.refreshLocal(IResource.DEPTH_INFINITE, null);
				return Status.OK_STATUS;
			}
		};
		// The project scheduling rule keeps jobs with conflicting rules from modifying the project
		// while files are written.
		job.setRule(proj);
		job.schedule();
		
		return false;
		
	}
	
	private void save(IProject proj, ModuleDef md) {
		IFolder folder = proj.getFolder("src").getFolder(IdentifiableUtil21.getFullyQualifiedName(md.getARPackage()));
		try {
			if (!folder.exists()) {
				mkdirs(folder);
			}
			IFile file = folder.getFile(md.getShortName() + ".java");
			String newText = buf.toString();
			if (file.exists()) {
				StringBuffer content = new StringBuffer();
				// The existing file is decoded with its own charset, the same one used when
				// writing below, so equal text compares equal.
				BufferedReader reader = new BufferedReader(new InputStreamReader(file.getContents(), file.getCharset()));
				try {
					char[] buffer = new char[4096];
					int len;
					while((len = reader.read(buffer)) >= 0) {
						content.append(buffer, 0, len);
					}
				} finally {
					reader.close();
				}
				String oldText = content.toString();
				content = null;
				
				// An unchanged module causes no write and therefore no resource change event for
				// the file.
				if (newText.length() == oldText.length() && newText.equals(oldText)) {
					return;
				}
				System.out.println("generation of /" + md.getARPackage().getShortName() + "/" + md.getShortName());
				// force=true writes even if the file is out of sync with the file system, and
				// keepHistory=false stores no local history entry.
				file.setContents(new ByteArrayInputStream(newText.getBytes(file.getCharset())), true, false, null);
			} else {
				System.out.println("generation of /" + md.getARPackage().getShortName() + "/" + md.getShortName());
				file.create(new ByteArrayInputStream(newText.getBytes(file.getCharset())), true, null);
			}
		} catch (CoreException ex) {
			ex.printStackTrace();
			// The same fallback applies to all three exception types: oldSave rewrites the file
			// through java.io instead of the workspace API.
			oldSave(proj, md);
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			oldSave(proj, md);
		} catch (IOException ex) {
			ex.printStackTrace();
			oldSave(proj, md);
		}
	}
	

	/**
	 * Creates dir together with any missing ancestors, parents first through recursion, and
	 * creates a missing project as well. It does nothing for null or for a container that already
	 * exists.
	 */
	public static void mkdirs(IContainer dir) {
		try {
			if ((dir != null) && !dir.exists()) {
				if (dir instanceof IProject) {
					((IProject) dir).create(new NullProgressMonitor());;
				} else {
					mkdirs(dir.getParent());
					if (dir instanceof IFolder) {
						((IFolder)dir).create(true, true, new NullProgressMonitor());
					}
				}
			}
		}
		catch (CoreException ex) {
			StatusUtil.createErrorStatus(Activator.getDefault(), ex);
		}
	}

	private void oldSave(IProject proj, ModuleDef md) {
		// The fallback uses the package's short name, not its fully qualified name. mkdir creates
		// a single level, so if src is also missing, opening the stream fails and the exception is
		// only printed.
		File srcFold = proj.getFolder("src").getFolder(md.getARPackage().getShortName()).getLocation().toFile();
		if (!srcFold.exists()) {
			srcFold.mkdir();
		}
		File file = new File(srcFold.getAbsolutePath() + "/" + md.getShortName() + ".java");
		if (file.exists()) {
			// The old file is deleted first, so the stream below always starts a new file.
			file.delete();
		}
		try {
			FileOutputStream stream = new FileOutputStream(file);
			PrintStream printStream = new PrintStream(stream);
			// PrintStream encodes with the platform default charset, unlike save, which uses the
			// file's charset.
			printStream.append(buf.toString());
			stream.close();
			System.out.println("generation of /" + md.getARPackage().getShortName() + "/" + md.getShortName());
		}
		catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	private void save(ActionScriptContext sc, ModuleDef md) {
		save(sc.getScriptProject(), md);
	}

}
