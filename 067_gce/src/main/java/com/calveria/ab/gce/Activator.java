package com.calveria.ab.gce;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

public class Activator extends EMFPlugin {
	// The shared instance
	public final static Activator INSTANCE = new Activator();

	// The shared plugin instance
	private static Implementation plugin;

	/**
	 * Creates an instance.
	 */
	public Activator() {
		// No delegate locators are passed, so resources resolve only through this plugin's own
		// locator.
		super(new ResourceLocator[] {});
	}

	/**
	 * Returns the shared plugin instance.
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		// Stays null until the platform constructs Implementation, so callers must not use it
		// before the plugin has started.
		return plugin;
	}

	public static Implementation getPlugin() {
		return plugin;
	}
	
	
	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 */
	public static class Implementation extends EclipseUIPlugin {

		private IEclipsePreferences gcePreference;
		private InstanceScope instanceScope;

		/**
		 * Creates an instance.
		 */
		public Implementation() {
			super();
			// Remember the static instance.
			plugin = this;
		}
		
		public IEclipsePreferences getGcePreferences() {
			// The node is created once on first use and then cached; this lazy check is not
			// synchronized.
			if (gcePreference == null) {
				InstanceScope instanceScope = getInstanceScope();
				// The node is named after this bundle's symbolic name, so each plugin gets its own
				// preference namespace.
				gcePreference = instanceScope.getNode(getPlugin().getBundle().getSymbolicName());
			}
			return gcePreference;
		}
		
		public InstanceScope getInstanceScope(){
			if (instanceScope == null) {
				instanceScope = new InstanceScope();
			}
			return instanceScope;
		}

	}
	
}
