/*
 * Composed adapter factory that makes itself the parent of every composeable factory added to it,
 * and can find the tree editor factory among them. It also finds the tree viewer reflectively from
 * an object set with setViewerProvider. It tries a public getViewer() method first, then a field
 * named viewer in the class or any superclass.
 */
package com.calveria.emf.extras.treeviewer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Composed adapter factory of a tree editor: its tree editor adapter factory comes first, then the
 * adapter factories of the business models. It knows the viewer of the tree through the content
 * provider that shows it.
 */
public class TreeAwareComposedAdapterFactory extends ComposedAdapterFactory {

	private Object viewerProvider;

	public TreeAwareComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry adapterFactoryDescriptorRegistry) {
		super(adapterFactoryDescriptorRegistry);
	}

	@Override
	public void addAdapterFactory(AdapterFactory adapterFactory) {
		super.addAdapterFactory(adapterFactory);
		// The parent link lets a child factory's getRootAdapterFactory reach this composed
		// factory, so adapting through the root consults every factory.
		if (adapterFactory instanceof ComposeableAdapterFactory) {
			((ComposeableAdapterFactory) adapterFactory).setParentAdapterFactory(this);
		}
	}

	/**
	 * @return the tree editor adapter factory, or <code>null</code>.
	 */
	public TreeEditorItemProviderAdapterFactory getTreeEditorItemProviderAdapterFactory() {
		// The first tree editor factory in list order wins.
		for (AdapterFactory factory : adapterFactories) {
			if (factory instanceof TreeEditorItemProviderAdapterFactory) {
				return (TreeEditorItemProviderAdapterFactory) factory;
			}
		}
		return null;
	}

	/**
	 * Sets the content provider (or other object) whose <code>getViewer()</code> method or
	 * <code>viewer</code> field gives the viewer of the tree.
	 */
	public void setViewerProvider(Object viewerProvider) {
		this.viewerProvider = viewerProvider;
	}

	/**
	 * @return the tree viewer of the viewer provider, or <code>null</code>.
	 */
	public TreeViewer getViewer() {
		if (viewerProvider == null) {
			return null;
		}
		Object viewer = null;
		try {
			Method method = viewerProvider.getClass().getMethod("getViewer"); //$NON-NLS-1$
			viewer = method.invoke(viewerProvider);
		} catch (Exception e) {
			// Tried only when getViewer is missing or fails; walks up the superclasses until a
			// non-null viewer is found or the hierarchy ends.
			for (Class<?> c = viewerProvider.getClass(); c != null && viewer == null; c = c.getSuperclass()) {
				try {
					Field field = c.getDeclaredField("viewer"); //$NON-NLS-1$
					// Needed to read a private or protected field.
					field.setAccessible(true);
					viewer = field.get(viewerProvider);
				} catch (Exception ignore) {
					// not declared here
				}
			}
		}
		// Anything that is not a TreeViewer, including null, gives null.
		return viewer instanceof TreeViewer ? (TreeViewer) viewer : null;
	}
}
