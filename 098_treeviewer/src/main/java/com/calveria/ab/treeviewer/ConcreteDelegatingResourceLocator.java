/*
 * Resolves a plug-in's EMF images and strings against its bundle alone. It uses no primary locator
 * and no delegates.
 */
package com.calveria.ab.treeviewer;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.DelegatingResourceLocator;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * Resource locator of a plug-in: images are read from the icons folder of its bundle, and strings
 * from its plugin.properties. It has no other locator to delegate to.
 */
public class ConcreteDelegatingResourceLocator extends DelegatingResourceLocator {

	public ConcreteDelegatingResourceLocator(Plugin plugin) {
		// The bundle's root entry becomes the base URL against which DelegatingResourceLocator
		// resolves every relative resource path.
		baseURL = plugin.getBundle().getEntry("/"); //$NON-NLS-1$
	}

	@Override
	protected ResourceLocator getPrimaryResourceLocator() {
		return null;
	}

	@Override
	protected ResourceLocator[] getDelegateResourceLocators() {
		return new ResourceLocator[0];
	}
}
