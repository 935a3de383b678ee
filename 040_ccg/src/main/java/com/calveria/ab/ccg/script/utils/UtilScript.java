/*
 * Base for the utility actions. It supplies the set of projects an action works on.
 */
package com.calveria.ab.ccg.script.utils;

import com.calveria.ab.ccg.internal.Activator;
import com.calveria.ab.ccg.script.Script;
import com.calveria.ab.common.PlatformLogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public abstract class UtilScript extends Script {

	protected static final boolean CURRENT_PROJECT_ONLY = true;

	protected List<IProject> getAffectedProjects(IProject forProject) {
		List<IProject> ret = new ArrayList<IProject>();
		// A null or inaccessible project gives an empty list. The given project is added first, so
		// it stays in the list if the reference lookups fail. A project that is both referenced
		// and referencing appears twice.
		if (   null != forProject
			&& forProject.isAccessible())
		{
			try {
				ret.add(forProject);
				ret.addAll(Arrays.asList(forProject.getReferencedProjects()));
				ret.addAll(Arrays.asList(forProject.getReferencingProjects()));
			} catch (CoreException e) {
				PlatformLogUtil.logAsError(Activator.getPlugin(), e);
			}
		}
		return ret;
	}
}
