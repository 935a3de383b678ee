/*
 * Builds the adapter factories through which the AUTOSAR 2.0 explorer trees get their items.
 * createComposedAdapterFactory adds the tree editor factory first, so its tree items are asked
 * before the per-package item providers added after it. Each of those package factories uses the
 * composed factory as its parent. The tree factory loads items from the bundle given to the
 * constructor and strings from this plug-in's resource locator. registerParentContextSupplier
 * attaches one supplier to a class and to every subclass below it.
 */
package com.calveria.ab.common20.ui.adapterfactory;

import autosar20.util.Autosar20Package;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareEditingDomainHolder;
import com.calveria.ab.common20.ui.Activator;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;
import com.calveria.emf.extras.treeviewer.TreeAwareComposedAdapterFactory;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;

import gautosar.util.PackageItemProviderAdapterFactory;

import java.util.Collection;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Bundle;

/**
 * Implements EditingDomainHolder for the AUTOSAR 2.0 tree-based explorers: the tree items of a
 * bundle first, then the item providers of the 2.0 metamodel packages.
 */
public class TreeAwareEditingDomainHolder extends AbstractTreeAwareEditingDomainHolder {

	/**
	 * Bundle containing the Tree Item Provider.
	 */
	private Bundle treeItemBundle;

	/**
	 * Constructor.
	 * 
	 * @param treeItemBundle
	 *            The bundle containing the Tree Items for this editor.
	 */
	public TreeAwareEditingDomainHolder(Bundle treeItemBundle) {
		// A missing bundle is rejected here, rather than later when the tree factory is created.
		Assert.isNotNull(treeItemBundle);
		this.treeItemBundle = treeItemBundle;
	}

	/**
	 * Creates the composed adapter factory: the tree editor adapter factory first, then the
	 * business model adapter factories of the 2.0 packages.
	 */
	protected ComposedAdapterFactory createComposedAdapterFactory() {
		TreeAwareComposedAdapterFactory composedAdapterFactory = new TreeAwareComposedAdapterFactory(
				ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory = createTreeEditorItemProviderAdapterFactory();
		// A subclass override that returns null fails at once with a runtime exception instead of
		// building a composed factory without tree items.
		if (treeEditorItemProviderAdapterFactory == null) {
			throw new RuntimeException(NLS.bind(PlatformMessages.error_methodResultMustNotBeNull,
					"createAdapterFactory()")); //$NON-NLS-1$
		}
		composedAdapterFactory.addAdapterFactory(treeEditorItemProviderAdapterFactory);
		// Only the direct subpackages of the 2.0 package get a factory; deeper nested packages are
		// not visited here.
		for (EPackage ePackage : Autosar20Package.eINSTANCE.getESubpackages()) {
			PackageItemProviderAdapterFactory businessAdapterFactory = new PackageItemProviderAdapterFactory(ePackage);
			// With the composed factory as parent, a package provider can reach the adapters of
			// other packages and of the tree items.
			businessAdapterFactory.setParentAdapterFactory(composedAdapterFactory);
			composedAdapterFactory.addAdapterFactory(businessAdapterFactory);
		}
		return composedAdapterFactory;
	}

	/**
	 * Creates the specific adapter factory that is used to transform application model elements
	 * into UI elements and populates the tree.
	 * 
	 * @return the tree editor adapter factory
	 */
	protected TreeEditorItemProviderAdapterFactory createTreeEditorItemProviderAdapterFactory() {
		TreeEditorItemProviderAdapterFactory result = new TreeEditorItemProviderAdapterFactory() {
			@Override
			protected String getURIForPackagePrefix(String packagePrefix) {
				// Whenever a descriptor for release 20 is registered, every package prefix maps to
				// that metamodel's namespace URI, whatever the prefix.
				IMetaModelDescriptor descriptor = MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 20);
				if (descriptor != null) {
					return descriptor.getEPackage().getNsURI();
				}
				// When no such descriptor is registered, the superclass decides the URI.
				return super.getURIForPackagePrefix(packagePrefix);
			}
		};
		result.setTargetEditorBundle(treeItemBundle);
		result.setTargetResourceLocator(Activator.INSTANCE.getPluginResourceLocator());
		// Each tree factory gets a resource set of its own.
		result.setResourceSet(new ResourceSetImpl());
		return result;
	}

	/**
	 * Recursively register parent context suppliers for the given class and all its subclasses.
	 * 
	 * @param treeEditorItemProviderAdapterFactory
	 * @param eClass
	 * @param parentContextSupplier
	 */
	protected void registerParentContextSupplier(TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory, EClass eClass, ParentContextSupplier parentContextSupplier) {
		treeEditorItemProviderAdapterFactory.registerParentContextSupplier(eClass, parentContextSupplier);
		// The recursion follows the subclass tree down to classes with no subclasses, where a null
		// or empty result ends it. A class reachable through two superclasses is registered again
		// with the same supplier.
		Collection<EClass> subClasses = Autosar20Package.eINSTANCE.getESubClasses(eClass);
		if (subClasses != null) {
			for (EClass eSubClass : subClasses) {
				registerParentContextSupplier(treeEditorItemProviderAdapterFactory, eSubClass, parentContextSupplier);
			}
		}
	}
}
