package com.calveria.ab.common.ui.wizards;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.internal.Activator;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard made to create a new Autosar file
 *
 */
public class NewFile extends Wizard  implements INewWizard {
	
	/** Selected object*/
	private IStructuredSelection fSelection;
	
	/** Page 1 of the wizard*/
	private FirstPageNewFile fNewAutosarFilePage;

	/**
	 * Initialize the wizard with the selected object and a title
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		fSelection = selection;
		setWindowTitle("Creation wizard AUTOSAR file");
	}

	/**
	 * Method automatically called to finish the wizard, the file is created within a progress monitor
	 */
	public boolean performFinish() {
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				// Null monitors are replaced so that beginTask and done can be called without
				// further checks.
				if (monitor == null) {
					monitor = new NullProgressMonitor();
				}
				try {
					// The whole file creation counts as one unit of work.
					monitor.beginTask(FirstPageNewFile.message, 1);
					createAutosarFile(monitor);
				} finally {
					// Done in finally so the monitor is closed even when creation throws.
					monitor.done();
				}
			}
		};
		try {
			// fork=false runs the operation in the UI thread; cancelable=true lets the user cancel
			// it.
			getContainer().run(false, true, op);
		} catch (InvocationTargetException e) {
			String message = "InvocationTargetException (see Error Log for more information)";
			System.err.println("\n" + message);
			MessageDialog.openError(this.getShell(), "Error occured when creating file", message);
			PlatformLogUtil.logAsError(Activator.getDefault(), e);
			// Returning false keeps the wizard open after the error.
			return false;
		} catch (InterruptedException  e) {
			PlatformLogUtil.logAsError(Activator.getDefault(), e);
			return false;
		}
		return true;
	}

	/**
	 * Create file
	 */
	private synchronized void createAutosarFile(IProgressMonitor monitor) throws InvocationTargetException {
		String filename = fNewAutosarFilePage.getFilename();
		IContainer container = fNewAutosarFilePage.getResourceContainer();
		IFile autosarFile = container.getFile(new Path(filename));

		// The bundled template supplies the initial content of the new file.
		URL model = Activator.getDefault().getBundle().getEntry("templates/autosar.xml"); //$NON-NLS-1$
		String resourcePath = fNewAutosarFilePage.getFileLocation();
		try {
			// A non-empty location creates a linked file outside the workspace; otherwise the file
			// is created inside the selected container.
			if (resourcePath != null && !"".equals(resourcePath)) {
				// Write a copy of the model in the file if the file not exist
				boolean fileExist = false;
				File f = new File(resourcePath, filename);
				// Checked before linking so that an existing external file keeps its content and
				// only new files get the template.
				if(f.exists()) {
					fileExist = true;
				}
				// If the file already exist we can just update the link without changing the content
				autosarFile.createLink(new Path(resourcePath).append(filename), IResource.BACKGROUND_REFRESH | IResource.ALLOW_MISSING_LOCAL, monitor);
				if(!fileExist) 
					autosarFile.setContents(model.openStream(), IResource.FORCE, monitor);
			} else {
				// With force=false, creation fails with a CoreException if the file already
				// exists.
				autosarFile.create(model.openStream(), false, monitor);
			}
		} catch (CoreException e1) {
			PlatformLogUtil.logAsError(Activator.getDefault(), e1);
			// Wrapped so that performFinish reports the failure in an error dialog.
			throw new InvocationTargetException(e1);
		} catch (IOException e2) {
			PlatformLogUtil.logAsError(Activator.getDefault(), e2);
			throw new InvocationTargetException(e2);
		}
	}

	/**
	 * Add the first page to the wizard and define the current selected Project
	 */
	@Override
	public void addPages() {
		fNewAutosarFilePage = new FirstPageNewFile(FirstPageNewFile.message);
		// The first selected element preselects the target container; for a file its parent is
		// used, and other element types leave the page unset.
		Object firstelm = fSelection.getFirstElement();
		// If the firstelm is an IFolder we are select the current project
		if(firstelm instanceof IFolder) {
			IProject proj = ((IFolder)firstelm).getProject();
			if(proj!=null){
				fNewAutosarFilePage.setCurrentProject(((IFolder)firstelm));
			}
		}
		// If the firstelm is an IProject we are select the current project
		if(firstelm instanceof IProject) {
			fNewAutosarFilePage.setCurrentProject(((IProject)firstelm));
		}
		// If the firstelm is an IFile we are select the parent project
		if(firstelm instanceof IFile) {
			IProject proj = ((IFile)firstelm).getParent().getProject();
			if(proj!=null){
				fNewAutosarFilePage.setCurrentProject(((IFile)firstelm).getParent());
			}
		}
		// Added the page to the wizard
		addPage(fNewAutosarFilePage);
	}

}
