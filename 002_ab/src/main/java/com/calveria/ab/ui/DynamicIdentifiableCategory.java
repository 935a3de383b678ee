package com.calveria.ab.ui;

import com.calveria.ab.gce30.ui.epd.internal.Activator;

import org.eclipse.emf.common.util.ResourceLocator;

/**
 * A type of category that provide a type of label relative to identifiable elements
 *  
 */
public class DynamicIdentifiableCategory extends com.calveria.ab.common.ui.treeitems.DynamicIdentifiableCategory
{
	/**
	 * The object is ignored while the plugin locator exists, so every element shows the same
	 * image.
	 */
	@Override
	public Object getImage(Object object) {
		String name = "BundleDescription";
		ResourceLocator pluginResourceLocator = Activator.INSTANCE.getPluginResourceLocator();

		// Without a plugin locator, the superclass image is used.
		if(pluginResourceLocator != null)
			return pluginResourceLocator.getImage(name);
		else
			return super.getImage(object);
	}
}
