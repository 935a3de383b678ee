/*
 * Starts and stops the tree framework's plug-in and gives the rest of the framework its registered
 * item provider prototypes. On start it stores a static handle to itself, opens a tracker over the
 * item provider services and subscribes the shared resource change listener to the workspace. Stop
 * undoes these steps in reverse order. Prototypes reads the services through getDefault and
 * getDelegateItemProviders, which give an empty list while no services are tracked.
 */
package com.calveria.commons.treeviewer;

import com.calveria.commons.treeviewer.decorator.ResourceChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

/**
 * The plug-in of the tree framework. It tracks the {@link IDelegateItemProvider} services that
 * the plug-ins of the trees register, and the problem markers of the workspace.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.calveria.commons.treeviewer"; //$NON-NLS-1$

	/**
	 * Set in start and cleared in stop, so it is null before start and after stop; callers such as
	 * Prototypes treat null as "no prototypes".
	 */
	private static Activator plugin;

	private ServiceTracker<IDelegateItemProvider, IDelegateItemProvider> delegateItemProviders;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		// A null customizer makes the tracker hold the service objects themselves, which is why
		// getDelegateItemProviders can cast them directly.
		delegateItemProviders = new ServiceTracker<IDelegateItemProvider, IDelegateItemProvider>(context, IDelegateItemProvider.class.getName(), null);
		delegateItemProviders.open(true);
		// The POST_CHANGE mask limits the singleton listener to events sent after a workspace
		// change is complete.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(ResourceChangeListener.getInstance(), IResourceChangeEvent.POST_CHANGE);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(ResourceChangeListener.getInstance());
		delegateItemProviders.close();
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * @return the registered item provider prototypes, in the order of their registration.
	 */
	List<IDelegateItemProvider> getDelegateItemProviders() {
		List<IDelegateItemProvider> result = new ArrayList<IDelegateItemProvider>();
		// getServices returns null when nothing is tracked, and the field is null before start;
		// both cases give an empty list instead of failing.
		Object[] services = delegateItemProviders == null ? null : delegateItemProviders.getServices();
		if (services != null) {
			for (Object service : services) {
				result.add((IDelegateItemProvider) service);
			}
		}
		return result;
	}
}
