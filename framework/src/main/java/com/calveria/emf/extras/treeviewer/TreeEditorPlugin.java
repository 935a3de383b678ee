/*
 * Provides the plug-in singleton used for logging, remembers the bundle activator once the
 * framework constructs it, and holds one problem-severity cache shared by all trees.
 */
package com.calveria.emf.extras.treeviewer;

import com.calveria.emf.extras.treeviewer.decoration.Cache;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The plug-in of the tree editor framework.
 */
public final class TreeEditorPlugin extends EMFPlugin {

	public static final TreeEditorPlugin INSTANCE = new TreeEditorPlugin();

	/**
	 * Null until an Implementation is constructed; getPluginResourceLocator returns it as is.
	 */
	private static Implementation plugin;

	private static final Cache problemTreePathCache = new Cache();

	public TreeEditorPlugin() {
		// Starts with no delegate locators.
		super(new ResourceLocator[] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * @return the cache of the severities of the problems below the nodes of the trees.
	 */
	public static Cache getProblemTreePathCache() {
		return problemTreePathCache;
	}

	/**
	 * The bundle activator.
	 */
	public static class Implementation extends EclipsePlugin {

		public Implementation() {
			super();
			// Publishing the activator here is what makes getPlugin and the resource locator
			// non-null.
			plugin = this;
		}
	}
}
