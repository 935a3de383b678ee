/*
 * Single shared composed adapter factory that finds its child adapter factories through the global
 * descriptor registry.
 */
package com.calveria.ab.compatibility;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;

public class BasicComposedAdapterFactory extends ComposedAdapterFactory {

	public static BasicComposedAdapterFactory INSTANCE = new BasicComposedAdapterFactory();

    private BasicComposedAdapterFactory() {
	   super(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
    }
}
