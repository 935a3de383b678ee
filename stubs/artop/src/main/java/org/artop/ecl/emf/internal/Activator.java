/*
 * Stand-in for the bundle activator of Artop's (not served) org.artop.ecl.emf: starts the workspace
 * synchronizer of the editing domains.
 */
package org.artop.ecl.emf.internal;

import org.artop.ecl.emf.workspace.internal.syncing.WorkspaceSynchronizerComplement;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class Activator extends Plugin {

	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		ResourcesPlugin.getWorkspace().addResourceChangeListener(
				WorkspaceSynchronizerComplement.INSTANCE,
				IResourceChangeEvent.POST_CHANGE | IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(WorkspaceSynchronizerComplement.INSTANCE);
		plugin = null;
		super.stop(context);
	}

	public static Activator getPlugin() {
		return plugin;
	}
}
