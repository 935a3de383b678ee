/*
 * Stand-in for the Activator of Artop's (not served) EMF.Edit plug-in of AUTOSAR 2.0: the plug-in's
 * strings (plugin.properties of bundle org.artop.aal.autosar20).
 */
package autosar20.edit;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

public final class Activator extends EMFPlugin {

	public static final Activator INSTANCE = new Activator();

	private static Implementation plugin;

	public Activator() {
		super(new ResourceLocator[] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	public static Implementation getPlugin() {
		return plugin;
	}

	/** The Bundle-Activator. */
	public static class Implementation extends EclipsePlugin {

		public Implementation() {
			super();
			plugin = this;
		}
	}
}
