/*
 * Stand-in for Artop's (not served) org.artop.aal.workspace.natures.AutosarNature: the nature of
 * AUTOSAR projects (declared in org.artop.aal.workspace's plugin.xml).
 */
package org.artop.aal.workspace.natures;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class AutosarNature implements IProjectNature {

	public static final String ID = "org.artop.aal.workspace.AutosarNature"; //$NON-NLS-1$

	private IProject project;

	/** Adds the AUTOSAR nature to the project, unless it has it already. */
	public static void addAutosarNature(IProject project, IProgressMonitor monitor) throws CoreException {
		if (project.hasNature(ID)) {
			return;
		}
		IProjectDescription description = project.getDescription();
		String[] natures = description.getNatureIds();
		String[] newNatures = new String[natures.length + 1];
		System.arraycopy(natures, 0, newNatures, 0, natures.length);
		newNatures[natures.length] = ID;
		description.setNatureIds(newNatures);
		project.setDescription(description, monitor);
	}

	public void configure() throws CoreException {
	}

	public void deconfigure() throws CoreException {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
