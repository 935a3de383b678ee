/*
 * Subclasses the common dynamic identifiable category so tree items show this plugin's
 * "BundleConfiguration" image instead of the inherited one.
 */
package com.calveria.ab.ui;

import com.calveria.ab.gce30.ui.epc.internal.Activator;

import org.eclipse.emf.common.util.ResourceLocator;

public class DynamicIdentifiableCategory extends
		com.calveria.ab.common.ui.treeitems.DynamicIdentifiableCategory {


	@Override
	public Object getImage(Object object) {
		String imageName = "BundleConfiguration";
		ResourceLocator resourceLocator = Activator.INSTANCE
				.getPluginResourceLocator();
		// Without a locator from the activator, falls back to the superclass image rather than
		// returning null.
		if (resourceLocator != null) {
			return resourceLocator.getImage(imageName);
		}
		return super.getImage(object);
	}

}
