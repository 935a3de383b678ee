/*
 * Builds the adapter factory for the tree editor. It takes the factory that the base holder
 * creates and registers a parent-context supplier for five model types: value specifications,
 * delegation connector prototypes, assembly connector prototypes, internal behaviors and RTE
 * events. One shared instance is created when the class loads, and it uses the plugin's bundle.
 */
package com.calveria.ab.aat30.ui.software.adapterfactory;

import autosar3x.swcomponent.composition.CompositionPackage;
import autosar3x.swcomponent.datatype.constants.ConstantsPackage;
import autosar3x.swcomponent.swcinternalbehavior.SwcinternalbehaviorPackage;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsPackage;

import com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageConstantsCategory;
import com.calveria.ab.aat30.ui.mainBrowser.software.AssemblyConnectorPrototypeItem;
import com.calveria.ab.aat30.ui.mainBrowser.software.DelegationConnectorPrototypeItem;
import com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorItem;
import com.calveria.ab.aat30.ui.mainBrowser.software.RteEventItem;
import com.calveria.ab.aat30.ui.software.internal.Activator;
import com.calveria.ab.common30.ui.adapterfactory.TreeAwareEditingDomainHolder;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;

import org.osgi.framework.Bundle;

public class AAT30TreeEditorEditingDomainHolder extends TreeAwareEditingDomainHolder {

	/**
	 * Created from Activator.getPlugin(), which returns null until the plugin Implementation has
	 * been constructed, so this class must not load before the plugin starts. The explorer content
	 * and label providers both return this instance.
	 */
	public static AAT30TreeEditorEditingDomainHolder INSTANCE = new AAT30TreeEditorEditingDomainHolder(Activator.getPlugin().getBundle());

	public AAT30TreeEditorEditingDomainHolder(Bundle treeItemBundle) {
		super(treeItemBundle);
	}

	@Override
	protected TreeEditorItemProviderAdapterFactory createTreeEditorItemProviderAdapterFactory() {
		// Starting from the base factory keeps its own setup, and the registrations below add to
		// it.
		TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory = super.createTreeEditorItemProviderAdapterFactory();
		
		ParentContextSupplier parentContextSupplier = new ARPackageConstantsCategory();
		// Each supplier is keyed by the EClass from its package's eINSTANCE.
		registerParentContextSupplier(treeEditorItemProviderAdapterFactory, ConstantsPackage.eINSTANCE.getValueSpecification(), parentContextSupplier);

		ParentContextSupplier delegationContextSupplier = new DelegationConnectorPrototypeItem();
		registerParentContextSupplier(treeEditorItemProviderAdapterFactory, CompositionPackage.eINSTANCE.getDelegationConnectorPrototype(), delegationContextSupplier);
		
		ParentContextSupplier assemblyContextSupplier = new AssemblyConnectorPrototypeItem();
		registerParentContextSupplier(treeEditorItemProviderAdapterFactory, CompositionPackage.eINSTANCE.getAssemblyConnectorPrototype(), assemblyContextSupplier);

		ParentContextSupplier internalBehaviorSupplier = new InternalBehaviorItem();
		registerParentContextSupplier(treeEditorItemProviderAdapterFactory, SwcinternalbehaviorPackage.eINSTANCE.getInternalBehavior(), internalBehaviorSupplier);

		ParentContextSupplier rteEvtSupplier = new RteEventItem();
		// The RTE event supplier is registered last, after the other four, before the factory is
		// returned.
		registerParentContextSupplier(treeEditorItemProviderAdapterFactory, RteeventsPackage.eINSTANCE.getRTEEvent(), rteEvtSupplier);
		
		return treeEditorItemProviderAdapterFactory;
	}

}
