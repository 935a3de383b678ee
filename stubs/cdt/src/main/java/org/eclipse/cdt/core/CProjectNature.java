/*
 * Stand-in for Eclipse CDT's CProjectNature (CDT is not served by any registry): the C project
 * nature "org.eclipse.cdt.core.cnature", registered in this bundle's plugin.xml, and the call that
 * adds it to a project.
 */
package org.eclipse.cdt.core;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CProjectNature implements IProjectNature {
	public static final String C_NATURE_ID = "org.eclipse.cdt.core.cnature";

	private IProject project;

	/** Adds the C nature to the project unless it has it already. */
	public static void addCNature(IProject project, IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = project.getDescription();
		String[] ids = description.getNatureIds();
		if (Arrays.asList(ids).contains(C_NATURE_ID))
			return;
		String[] newIds = Arrays.copyOf(ids, ids.length + 1);
		newIds[ids.length] = C_NATURE_ID;
		description.setNatureIds(newIds);
		project.setDescription(description, monitor);
	}

	@Override
	public void configure() throws CoreException {
	}

	@Override
	public void deconfigure() throws CoreException {
	}

	@Override
	public IProject getProject() {
		return project;
	}

	@Override
	public void setProject(IProject project) {
		this.project = project;
	}
}
