/*
 * Keeps the most recently constructed instance in a static field, which getPlugin returns to
 * callers that hold no reference to it.
 */
package com.calveria.ab.workspace.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * The activator of the workspace tools plug-in (workspace Creator application, Explore script).
 */
public class Activator extends Plugin {

	private static Activator plugin;

	public Activator() {
		plugin = this;
	}

	public static Activator getPlugin() {
		return plugin;
	}
}
