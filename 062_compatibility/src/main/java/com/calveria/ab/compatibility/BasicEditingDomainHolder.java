package com.calveria.ab.compatibility;

import java.util.Map;
import java.util.WeakHashMap;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryContentProvider;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;

/**
 * Caches one content provider and one label provider per editing domain, all built on one composed
 * adapter factory. Subclasses override the create methods to supply other provider types.
 */
public class BasicEditingDomainHolder implements IAdaptable {
	public static BasicEditingDomainHolder INSTANCE = new BasicEditingDomainHolder();

	private ComposedAdapterFactory composedAdapterFactory = null;
	/**
	 * Keys are held weakly. Neither this map nor the label provider map is synchronized.
	 */
	private Map<TransactionalEditingDomain, TransactionalAdapterFactoryContentProvider> adapterFactoryContentProviders = new WeakHashMap<TransactionalEditingDomain, TransactionalAdapterFactoryContentProvider>();
	private Map<TransactionalEditingDomain, TransactionalAdapterFactoryLabelProvider> adapterFactoryLabelProviders = new WeakHashMap<TransactionalEditingDomain, TransactionalAdapterFactoryLabelProvider>();
	private AdapterFactoryItemDelegator adapterFactoryItemDelegator;

	protected BasicEditingDomainHolder() {
	}

	/**
	 * Return the {@link TransactionalEditingDomain} of the given object.<br>
	 * Delegates to
	 * {@link WorkspaceEditingDomainUtil#getEditingDomain(Object)}.
	 */
	public final TransactionalEditingDomain getEditingDomain(Object object) {
		return WorkspaceEditingDomainUtil.getEditingDomain(object);
	}

	/**
	 * Creates the <code>ComposedAdapterFactory</code> used by this holder.<br>
	 * Default implementation returns the basic
	 * <code>ComposedAdapterFactory</code> for generated code.
	 */
	protected ComposedAdapterFactory createComposedAdapterFactory() {
		return BasicComposedAdapterFactory.INSTANCE;
	}

	/**
	 * Get the adapter factory used by this holder, creating it on first
	 * access.
	 */
	public final ComposedAdapterFactory getComposedAdapterFactory() {
		// Created lazily so a subclass override of createComposedAdapterFactory takes effect. The
		// default returns the shared BasicComposedAdapterFactory singleton, so every holder using
		// it shares one factory.
		if (composedAdapterFactory == null) {
			composedAdapterFactory = createComposedAdapterFactory();
		}
		return composedAdapterFactory;
	}

	/**
	 * Factory method to enable sub-classes to return a different specimen of
	 * <code>TransactionalAdapterFactoryContentProvider</code> specialization.<br>
	 * 
	 * @param editingDomain
	 * @param adapterFactory
	 * 
	 * @see #getAdapterFactoryContentProvider(Object)
	 */
	protected TransactionalAdapterFactoryContentProvider createTransactionalAdapterFactoryContentProvider(
			TransactionalEditingDomain editingDomain, ComposedAdapterFactory adapterFactory) {
		return new TransactionalAdapterFactoryContentProvider(editingDomain, adapterFactory);
	}

	/**
	 * Get the <code>AdapterFactoryContentProvider</code> mapped to the
	 * editing domain of the given object (or to the given object itself if it
	 * is a <code>TransactionalEditingDomain</code>), or <code>null</code> if
	 * no editing domain is found.<br>
	 * 
	 * @return a specimen
	 */
	public final TransactionalAdapterFactoryContentProvider getAdapterFactoryContentProvider(Object object) {
		// An editing domain passed in is used directly; anything else is resolved through
		// getEditingDomain. If no domain results, the method returns null.
		TransactionalEditingDomain editingDomain = (object instanceof TransactionalEditingDomain) ? (TransactionalEditingDomain) object
				: getEditingDomain(object);
		if (editingDomain != null) {
			TransactionalAdapterFactoryContentProvider contentProvider = adapterFactoryContentProviders.get(editingDomain);
			// The first request for a domain creates and caches the provider; later calls for that
			// domain return the same instance.
			if (contentProvider == null) {
				contentProvider = createTransactionalAdapterFactoryContentProvider(editingDomain,
						getComposedAdapterFactory());
				adapterFactoryContentProviders.put(editingDomain, contentProvider);
			}
			return contentProvider;
		}
		return null;
	}

	/**
	 * Factory method to enable sub-classes to return a different specimen of
	 * <code>TransactionalAdapterFactoryLabelProvider</code> specialization.<br>
	 * 
	 * @param editingDomain
	 * @param adapterFactory
	 * 
	 * @see #getAdapterFactoryLabelProvider(Object)
	 */
	protected TransactionalAdapterFactoryLabelProvider createTransactionalAdapterFactoryLabelProvider(
			TransactionalEditingDomain editingDomain, ComposedAdapterFactory adapterFactory) {
		return new TransactionalAdapterFactoryLabelProvider(editingDomain, adapterFactory);
	}

	/**
	 * Get the <code>AdapterFactoryLabelProvider</code> mapped to the
	 * editing domain of the given object (or to the given object itself if it
	 * is a <code>TransactionalEditingDomain</code>), or <code>null</code> if
	 * no editing domain is found.<br>
	 * 
	 * @return a specimen
	 */
	public final TransactionalAdapterFactoryLabelProvider getAdapterFactoryLabelProvider(Object object) {
		// Same lookup as the content provider, calling WorkspaceEditingDomainUtil directly;
		// getEditingDomain is final and delegates to the same call.
		TransactionalEditingDomain editingDomain = (object instanceof TransactionalEditingDomain) ? (TransactionalEditingDomain) object
				: WorkspaceEditingDomainUtil.getEditingDomain(object);
		if (editingDomain != null) {
			TransactionalAdapterFactoryLabelProvider labelProvider = adapterFactoryLabelProviders.get(editingDomain);
			if (labelProvider == null) {
				labelProvider = createTransactionalAdapterFactoryLabelProvider(editingDomain,
						getComposedAdapterFactory());
				adapterFactoryLabelProviders.put(editingDomain, labelProvider);
			}
			return labelProvider;
		}
		return null;
	}

	/**
	 * Factory method to enable sub-classes to return a different specimen of
	 * <code>AdapterFactoryItemDelegator</code> specialization.<br>
	 * 
	 * @param adapterFactory
	 * 
	 * @see #getAdapterFactoryItemDelegator()
	 */
	protected AdapterFactoryItemDelegator createAdatperFactoryItemDelegator(ComposedAdapterFactory adapterFactory) {
		return new AdapterFactoryItemDelegator(getComposedAdapterFactory());
	}

	/**
	 * Get the <code>AdapterFactoryItemDelegator</code> of this holder,
	 * creating it on first access.
	 * 
	 * @return a specimen
	 */
	public final AdapterFactoryItemDelegator getAdapterFactoryItemDelegator() {
		// Built once on first access and kept for the lifetime of this holder.
		if (adapterFactoryItemDelegator == null) {
			adapterFactoryItemDelegator = createAdatperFactoryItemDelegator(getComposedAdapterFactory());
		}
		return adapterFactoryItemDelegator;
	}

	/**
	 * Returns the resource containing the given model root.
	 */
	@Deprecated
	public Notifier getMappedModelRoot(EObject root) {
		// A null root fails the assertion; a root not contained in any resource gives null.
		Assert.isNotNull(root);
		return root.eResource();
	}

	public Object getAdapter(Class adapter) {
		// Always answers null, whatever adapter type is requested.
		return null;
	}

	public void removeListenerFromAdapterFactoryLabelProviders(ILabelProviderListener listener) {
		// Only providers still held in the cache are reached; each of them drops the listener.
		for (TransactionalAdapterFactoryLabelProvider provider : adapterFactoryLabelProviders.values()) {
			provider.removeListener(listener);
		}
	}

}
