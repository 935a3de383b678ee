/*
 * Stand-in for EMF's org.eclipse.emf.edit.ui.EMFEditUIPlugin (not served): the plug-in's logging
 * and its user-interface strings, kept here in plain English.
 */
package org.eclipse.emf.edit.ui;

import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

public final class EMFEditUIPlugin extends EMFPlugin {

	public static final EMFEditUIPlugin INSTANCE = new EMFEditUIPlugin();

	private static final Map<String, String> STRINGS = Collections.singletonMap("_UI_Delete_menu_item", "&Delete");

	private static Implementation plugin;

	private EMFEditUIPlugin() {
		super(new ResourceLocator[0]);
	}

	/**
	 * The translate flag is ignored, and an unknown key comes back unchanged, where EMF throws
	 * MissingResourceException.
	 */
	@Override
	public String getString(String key, boolean translate) {
		String result = STRINGS.get(key);
		return result != null ? result : key;
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	/**
	 * The Bundle-Activator of the plug-in.
	 */
	public static class Implementation extends EclipsePlugin {

		public Implementation() {
			plugin = this;
		}
	}
}
