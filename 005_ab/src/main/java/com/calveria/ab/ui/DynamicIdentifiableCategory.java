/*
 * Tree category that shows the plugin's "BundleDescription" image when the plugin resource locator
 * exists, and otherwise falls back to the inherited image.
 */
package com.calveria.ab.ui;

import com.calveria.ab.gce30.ui.bmd.internal.Activator;

import org.eclipse.emf.common.util.ResourceLocator;

public class DynamicIdentifiableCategory extends com.calveria.ab.common.ui.treeitems.DynamicIdentifiableCategory {

	/**
	 * @see com.calveria.ab.common.ui.treeitems.DynamicIdentifiableCategory#getImage(java.lang.Object)
	 */
	@Override
	public Object getImage(Object object) {
		String name = "BundleDescription"; //$NON-NLS-1$
		ResourceLocator pluginResourceLocator = Activator.INSTANCE.getPluginResourceLocator();
		if (pluginResourceLocator != null) {
			return pluginResourceLocator.getImage(name);
		}
		return super.getImage(object);
	}
}
