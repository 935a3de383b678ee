/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.workspace.ui.saving.BasicModelSaveableFilter:
 * selects the saveables of the models of one project.
 */
package org.artop.ecl.emf.workspace.ui.saving;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.ISaveableFilter;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.Saveable;

public class BasicModelSaveableFilter implements ISaveableFilter {

	private final IProject project;

	public BasicModelSaveableFilter(IProject project) {
		this.project = project;
	}

	public boolean select(Saveable saveable, IWorkbenchPart[] containingParts) {
		return saveable instanceof ModelSaveable && project.equals(((ModelSaveable) saveable).getModel().getProject());
	}
}
