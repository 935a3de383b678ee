/*
 * Adds an action that asks for a name and creates a new workspace project with a src folder. It
 * marks that project through ProjectManager and adds a dependency from it to the current project.
 * The action is enabled only for a current project accepted by Util.isAUTOSAR.
 */
package com.calveria.ab.ccg.script.utils;

import com.calveria.ab.ccg.Util;
import com.calveria.ab.ccg.project.ProjectManager;
import com.calveria.ab.ccg.script.Script;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;

public class NewCCGProject extends Script {

	@Override
	public void initialize(ActionScriptContext sc) {
		super.initialize(sc);
		sc.setLabel("Utils/New CCG Project...");
	}

	@Override
	protected boolean doRun(ActionScriptContext sc) throws Exception {
		try {
			Util.disableBrokenWorkspaceListeners();
			// This call must come before the dialog, because both the name validator and the
			// workspace lookup read currentProject.
			initCurrentProject(sc);
			String name = enterProjectName("code_generator");
			// A cancelled dialog returns false, and the finally block still re-enables the
			// listeners.
			if (name == null) return false;
			IProject project = currentProject.getWorkspace().getRoot().
					getProject(name);
			// The project has to be created and then opened before its src folder can be made.
			project.create(new NullProgressMonitor());
			project.open(new NullProgressMonitor());
			IFolder src = project.getFolder("src");
			if (!src.exists())
				src.create(true, true, new NullProgressMonitor()); 
			ProjectManager.instance.setCCG(project);
			ProjectManager.instance.addDepedencyTo(project, currentProject);
		} finally {
			Util.enableBrokenWorkspaceListeners();
		}
		return true;
	}

	private String enterProjectName(String defaultName) {
		InputDialog dlg = new InputDialog(new Shell(),
				"Enter new project name",
				"New project name:", defaultName, new IInputValidator() {
					// Returning null tells JFace the text is valid. Any other string is shown as
					// the error and disables OK, so "my gen" is rejected for its space.
					public String isValid(String name) {
						if (name.contains(" "))
							return "No space allowed in project names";
						IProject project = currentProject.getWorkspace().
								getRoot().getProject(name);
						if (project.exists()) {
							return "Project \"" + name + "\" already exists";
						}
						return null;
					}
		});
		int rc = dlg.open();
		if (rc == Dialog.CANCEL)
			return null;
		return dlg.getValue();
	}

	@Override
	public boolean isActivable(ActionScriptContext sc) {
		if (Util.isNotGCEExplorer()) return false;
		initCurrentProject(sc);
		return Util.isAUTOSAR(currentProject);
	}

}
