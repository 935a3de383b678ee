/*
 * Adds a workspace action that deletes the temporary folder of each template in the current
 * project and in the projects it references or is referenced by. The action is enabled only while
 * at least one such folder exists.
 */
package com.calveria.ab.ccg.script.utils;

import com.calveria.ab.ccg.Util;
import com.calveria.ab.ccg.internal.Activator;
import com.calveria.ab.ccg.template.Template;
import com.calveria.ab.ccg.template.TemplateManager;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

public class CleanupTemporaries extends UtilScript {

	protected static final boolean CURRENT_PROJECT_ONLY = true;

	@Override
	public void initialize(ActionScriptContext sc) {
		super.initialize(sc);
		sc.setLabel("Utils/Cleanup temporaries");
	}

	@Override
	public boolean isActivable(ActionScriptContext sc) {
		if (Util.isNotGCEExplorer()) return false;
		initCurrentProject(sc);
		for (IProject p : getAffectedProjects(currentProject)) {
			for (Template t : TemplateManager.instance.getTemplates(p))
				try {
					// The scan stops at the first existing folder. A CoreException for one
					// template is logged as a warning, and the scan goes on with the next
					// template.
					if (t.getTmpDir(null).exists())
						return true;
				} catch (CoreException e) {
					Activator.logAsWarning(e);
				}
		}
		return false;
	}

	@Override
	protected boolean doRun(ActionScriptContext sc) throws Exception {
		// The finally block re-enables the listeners even when a delete fails. A CoreException
		// from getTmpDir or delete is not caught and ends the run.
		try {
			Util.disableBrokenWorkspaceListeners();
			initCurrentProject(sc);
			for (IProject p : getAffectedProjects(currentProject)) {
				for (Template t : TemplateManager.instance.getTemplates(p)) {
					IFolder dir = t.getTmpDir(null);
					if (dir.exists()) {
						dir.delete(true, new NullProgressMonitor());
					}
				}
			}
			return true;
		} finally {
			Util.enableBrokenWorkspaceListeners();
		}
	}

}
