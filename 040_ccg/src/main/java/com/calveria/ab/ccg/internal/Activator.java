/*
 * Eclipse plugin lifecycle class that, on start, publishes itself as the static shared instance
 * and makes this bundle's class loader Acceleo's preferred class loader, keeping the previous
 * loader. On stop it puts that saved loader back only if ours is still the preferred one, and
 * otherwise logs a warning. The static log helpers pass the current shared instance to
 * PlatformLogUtil, and that instance is null before start and after stop.
 */
package com.calveria.ab.ccg.internal;

import com.calveria.ab.common.PlatformLogUtil;

import fr.obeo.acceleo.tools.classloaders.AcceleoClassLoader;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class Activator extends Plugin {

	// The shared instance.
	private static Activator plugin;
	
	private ClassLoader old_ldr=null;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		old_ldr = AcceleoClassLoader.getPreferredClassLoader() ;
        AcceleoClassLoader.setPreferredClassLoader(getClass().getClassLoader());
	}
	
	public void stop(BundleContext context) throws Exception {
		// Restore only when our loader is still installed, so a loader another bundle set after us
		// is not overwritten.
		if(AcceleoClassLoader.getPreferredClassLoader() == getClass().getClassLoader()) {
			AcceleoClassLoader.setPreferredClassLoader(old_ldr);
		} else {
			logAsWarning("Can not restore Acceleo's prefered class loader: "+old_ldr) ;
		}
		super.stop(context);
       	// Cleared after super.stop, so the warning logged above still sees the instance.
       	plugin = null;
	}

	public static Activator getPlugin() {
		return plugin;
	}
	
	public static void logAsError(Object obj) {
		PlatformLogUtil.logAsError(plugin, obj) ;
	}

	public static void logAsWarning(Object obj) {
		PlatformLogUtil.logAsWarning(plugin, obj) ;
	}

	public static void logAsInfo(Object obj) {
		PlatformLogUtil.logAsInfo(plugin, obj) ;
	}

}
