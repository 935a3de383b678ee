/*
 * Adds a workspace action that updates the content of every template in the current project and
 * its related projects whose content needs updating. The action is enabled only while at least one
 * such template exists.
 */
package com.calveria.ab.ccg.script.utils;

import com.calveria.ab.ccg.Util;
import com.calveria.ab.ccg.template.Template;
import com.calveria.ab.ccg.template.TemplateManager;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import org.eclipse.core.resources.IProject;

public class FixupTemplatesContent extends UtilScript {

	@Override
	public void initialize(ActionScriptContext sc) {
		super.initialize(sc);
		sc.setLabel("Utils/Fixup Templates Content");
	}

	@Override
	public boolean isActivable(ActionScriptContext sc) {
		if (Util.isNotGCEExplorer()) return false;
		initCurrentProject(sc);
		for (IProject p : getAffectedProjects(currentProject)) {
			for (Template t : TemplateManager.instance.getTemplates(p))
				if (t.needsContentUpdating())
					return true;
		}
		return false;
	}

	@Override
	protected boolean doRun(ActionScriptContext sc) throws Exception {
		try {
			Util.disableBrokenWorkspaceListeners();
			initCurrentProject(sc);
			for (IProject p : getAffectedProjects(currentProject)) {
				for (Template t : TemplateManager.instance.getTemplates(p)) {
					// Only templates that report a need are rewritten, so running the action twice
					// in a row does nothing the second time.
					if (t.needsContentUpdating()) {
						t.updateContent();
					}
				}
			}
			return true;
		} finally {
			Util.enableBrokenWorkspaceListeners();
		}
	}

}
