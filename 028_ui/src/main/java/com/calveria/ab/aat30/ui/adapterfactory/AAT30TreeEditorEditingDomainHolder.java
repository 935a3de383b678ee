/*
 * Supplies the shared editing-domain holder for this plug-in's tree views, built on the tree-aware
 * base holder using this plug-in's bundle. When the base class asks for its item-provider adapter
 * factory, the override takes the factory the base builds and registers two parent-context
 * suppliers on it, one for value specifications and one for internal behaviors, before returning
 * it.
 */
package com.calveria.ab.aat30.ui.adapterfactory;

import autosar3x.swcomponent.datatype.constants.ConstantsPackage;
import autosar3x.swcomponent.swcinternalbehavior.SwcinternalbehaviorPackage;

import com.calveria.ab.aat30.ui.internal.Activator;
import com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageConstantsCategory;
import com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorItem;
import com.calveria.ab.common30.ui.adapterfactory.TreeAwareEditingDomainHolder;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;

import org.osgi.framework.Bundle;

public class AAT30TreeEditorEditingDomainHolder extends TreeAwareEditingDomainHolder {

	/**
	 * Built when the class is loaded, so the plug-in must already be started: getPlugin returns a
	 * static that only the Activator's Implementation constructor assigns.
	 */
	public static AAT30TreeEditorEditingDomainHolder INSTANCE = new AAT30TreeEditorEditingDomainHolder(Activator
			.getPlugin().getBundle());

	/**
	 * Constructeur
	 *
	 * @param treeItemBundle
	 */
	public AAT30TreeEditorEditingDomainHolder(Bundle treeItemBundle) {
		super(treeItemBundle);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calveria.ab.common30.ui.adapterfactory.TreeAwareEditingDomainHolder#createTreeEditorItemProviderAdapterFactory()
	 */
	@Override
	protected TreeEditorItemProviderAdapterFactory createTreeEditorItemProviderAdapterFactory() {
		// Starts from the base factory so its setup is kept; the registrations below only add
		// suppliers keyed by model class.
		TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory = super.createTreeEditorItemProviderAdapterFactory();
		ParentContextSupplier parentContextSupplier = new ARPackageConstantsCategory();
		registerParentContextSupplier(treeEditorItemProviderAdapterFactory, ConstantsPackage.eINSTANCE.getValueSpecification(), parentContextSupplier);
		ParentContextSupplier internalBehaviorSupplier = new InternalBehaviorItem();
		registerParentContextSupplier(treeEditorItemProviderAdapterFactory, SwcinternalbehaviorPackage.eINSTANCE.getInternalBehavior(), internalBehaviorSupplier);
		return treeEditorItemProviderAdapterFactory;
	}
}
