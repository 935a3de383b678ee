/*
 * Singleton that installs a workspace project folder as an OSGi bundle by reference and starts it.
 * It then registers with ScriptManager the script elements that bundle contributes. Two maps keyed
 * by symbolic name remember the bundle and its project. Every method synchronizes on the instance,
 * so a reinstall is never seen half done.
 */
package com.calveria.ecl.pluglet.plugin.dynamic.internal;

import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.FrameworkUtil;

/**
 * Installs plug-in projects of the workspace into the running program, so that their scripts run
 * without a restart. Installing a project again replaces its previous bundle.
 */
public class DynamicPluginManager {

	private static final DynamicPluginManager INSTANCE = new DynamicPluginManager();

	/**
	 * Symbolic name to the bundle installed from the workspace.
	 */
	protected final Map<String, Bundle> bundles = new HashMap<String, Bundle>();
	/**
	 * Symbolic name to the source project. PluginView reads it to show the project next to a
	 * contributor.
	 */
	protected final Map<String, IProject> projects = new HashMap<String, IProject>();

	public static DynamicPluginManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Installs and starts the project's folder as the bundle of that symbolic name, then registers
	 * the scripts its plugin.xml declares.
	 */
	public synchronized Bundle installDynamicPlugin(IProject project, String symbolicName) throws BundleException {
		// The previous bundle and its scripts are removed first, so a reinstall leaves neither two
		// bundles nor duplicate scripts under one name.
		Bundle old = bundles.remove(symbolicName);
		if (old != null && old.getState() != Bundle.UNINSTALLED)
			old.uninstall();
		ScriptManager.getInstance().unregister(symbolicName);
		BundleContext context = FrameworkUtil.getBundle(DynamicPluginManager.class).getBundleContext();
		// A reference: URL makes the framework use the project folder in place instead of copying
		// it.
		Bundle bundle = context.installBundle("reference:" + project.getLocation().toFile().toURI());
		try {
			// START_TRANSIENT starts the bundle for this session only. A failed start uninstalls
			// it, so no half-installed bundle stays and the maps never get the name.
			bundle.start(Bundle.START_TRANSIENT);
		} catch (BundleException e) {
			bundle.uninstall();
			throw e;
		}
		bundles.put(symbolicName, bundle);
		projects.put(symbolicName, project);
		// Elements are matched by contributor name, which is the bundle's symbolic name, so only
		// this bundle's scripts are registered.
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(ScriptManager.EXTENSION_POINT_ID))
			if (symbolicName.equals(element.getContributor().getName()))
				ScriptManager.getInstance().register(element);
		return bundle;
	}

	/**
	 * @return the bundle installed from a workspace project under that name, <tt>null</tt> if none.
	 */
	public synchronized Bundle getDynamicBundle(String symbolicName) {
		return bundles.get(symbolicName);
	}

	/**
	 * @return the workspace project installed under that name, <tt>null</tt> if none.
	 */
	public synchronized IProject getProject(String symbolicName) {
		// A null name gives null without touching the map.
		return symbolicName == null ? null : projects.get(symbolicName);
	}
}
