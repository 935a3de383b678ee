/*
 * Holds this bundle's EMF plugin singleton. Its resource locator and its logging both go through
 * the static Implementation, which the Implementation constructor records.
 */
package com.calveria.ab.aat20.ui.software.internal;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

public class Activator extends EMFPlugin  {
	
	public static final String PLUGIN_ID = "com.calveria.ab.aat20.ui.software";
	
	public static final Activator INSTANCE = new Activator();
	
	private static Implementation plugin;
	
	
	public Activator(){
		super(new ResourceLocator[]{});
	}
	
	
	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}
	
	public static Implementation getPlugin(){
		return plugin;
	}
	
	
	public static class Implementation extends EclipseUIPlugin{
		public Implementation(){
			super();
			
			// Until this runs, getPlugin and getPluginResourceLocator return null, and the logging
			// methods cannot be used.
			plugin = this;
		}
	}
	
	/**
	 * Each level wraps the message in a Status tagged with PLUGIN_ID and logs it through the
	 * Implementation.
	 */
	public void info(String msg){
		getPlugin().log(new Status(Status.INFO, PLUGIN_ID, msg));
	}
	
	public void warning(String msg){
		getPlugin().log(new Status(Status.WARNING, PLUGIN_ID, msg));
	}
	
	public void error(String msg){
		getPlugin().log(new Status(Status.ERROR, PLUGIN_ID, msg));
	}
	
}
