/*
 * Eagerly built singleton that maps AUTOSAR target namespaces to contributed tab descriptor
 * providers. The constructor reads every contribution to the plugin's dynamicTabDescriptorProvider
 * extension point once, creates each provider class, and stores it under its targetNamespace
 * attribute. Later lookups only read the map, so contributions added after class loading are not
 * seen.
 */
package com.calveria.ab.common.ui.properties.tabbed;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.properties.internal.Activator;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ABTabDescriptorProviderRegistry {

	public static final ABTabDescriptorProviderRegistry INSTANCE = new ABTabDescriptorProviderRegistry();

	private static final String POINT_DYNAMIC_TAB_DESCRIPTOR_PROVIDER = "dynamicTabDescriptorProvider";
	private static final String ATT_TARGET_NAMESPACE = "targetNamespace";
	private static final String ATT_CLASS = "class";

	/**
	 * Filled only during construction; a namespace without a contribution gives null from the
	 * lookup.
	 */
	private Map<String, ABTabDescriptorProvider> contributedTabDescriptorProviders;

	private ABTabDescriptorProviderRegistry() {
		contributedTabDescriptorProviders = new HashMap<String, ABTabDescriptorProvider>();
		readContributedTabDescriptorProvider();
	}

	public ABTabDescriptorProvider getTabDescriptorProvider(String targetNamespace) {
		// A null namespace fails here with an assertion error instead of returning null.
		Assert.isNotNull(targetNamespace);
		ABTabDescriptorProvider tabDescriptorProvider = contributedTabDescriptorProviders.get(targetNamespace);
		return tabDescriptorProvider;
	}

	private void readContributedTabDescriptorProvider() {
		String symbolicName = Activator.INSTANCE.getSymbolicName();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// The extension point id is qualified with this plugin's symbolic name.
		IConfigurationElement[] providers = registry.getConfigurationElementsFor(symbolicName, POINT_DYNAMIC_TAB_DESCRIPTOR_PROVIDER);
		for (IConfigurationElement provider : providers) {
			try {
				String namespace = provider.getAttribute(ATT_TARGET_NAMESPACE);
				Object instance = provider.createExecutableExtension(ATT_CLASS);
				// When two contributions share a namespace, the one read later replaces the
				// earlier one.
				contributedTabDescriptorProviders.put(namespace, (ABTabDescriptorProvider) instance);
			} catch (CoreException ex) {
				// A contribution whose class cannot be created is logged and skipped, and the
				// remaining ones are still read.
				PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
			}
		}
	}
}
