package com.calveria.ab.aat30.ui.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends EMFPlugin {
	
	/**
	 * Identifiant du plugin.
	 */
	public static final String PLUGIN_ID = "com.calveria.ab.aat30.ui";

	/**
	 * Singleton instance de la classe.
	 */
	public static final Activator INSTANCE = new Activator();

	/**
	 * Le plugin partagé.
	 */
	private static Implementation plugin;

	/**
	 * Constructeur
	 */
	public Activator() {
		// An empty array means there are no delegate resource locators; lookups use only this
		// plug-in's own locator.
		super(new ResourceLocator[] {
		});
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * 
	 * @return the singleton instance.
	 * 
	 *         _________________________________________________ getPluginResourceLocator
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		// Null until the platform constructs Implementation, as the static field is written
		// nowhere else.
		return plugin;
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * 
	 * @return the singleton instance.
	 * 
	 *         _________________________________________________ getPlugin
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 * 
	 */
	public static class Implementation extends EclipseUIPlugin {

		/**
		 * Creates an instance.
		 */
		public Implementation() {
			// The static field takes the last instance created; the platform is expected to create
			// only one.
			super();

			// Remember the static instance.
			//
			plugin = this;
		}

	}

	/**
	 * Affiche un texte de niveau info dans la log Eclipse.
	 * 
	 * @param text le texte
	 * 
	 *            _____________________________________________________________ info
	 */
	public void info(String text) {
		// info, warning and error all dereference getPlugin(), so calling them before the plug-in
		// is started throws NullPointerException.
		getPlugin().log(new Status(IStatus.INFO, PLUGIN_ID, text));
	}

	/**
	 * Affiche un texte de niveau warning dans la log Eclipse.
	 * 
	 * @param text le texte
	 * 
	 *            _____________________________________________________ warning
	 */
	public void warning(String text) {
		getPlugin().log(new Status(IStatus.WARNING, PLUGIN_ID, text));
	}

	/**
	 * Affiche un texte de niveau erreur dans la log Eclipse.
	 * 
	 * @param text le texte
	 * 
	 *            _________________________________________________________ error
	 */
	public void error(String text) {
		getPlugin().log(new Status(IStatus.ERROR, PLUGIN_ID, text));
	}
}
