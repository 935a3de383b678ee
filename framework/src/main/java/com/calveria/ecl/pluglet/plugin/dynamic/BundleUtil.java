/*
 * Static helper that looks up a workspace project's PDE plug-in model through
 * PluginRegistry.findModel.
 */
package com.calveria.ecl.pluglet.plugin.dynamic;

import org.eclipse.core.resources.IProject;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.PluginRegistry;

/**
 * Plug-in projects of the workspace.
 */
public class BundleUtil {

	private BundleUtil() {
	}

	/**
	 * @return the plug-in model of the project, <tt>null</tt> if it is no plug-in project.
	 */
	public static IPluginModelBase getPDEPluginModel(IProject project) {
		// A null project gives null without calling PDE.
		return project == null ? null : PluginRegistry.findModel(project);
	}
}
