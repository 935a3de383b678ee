/*
 * Builds the tree-editor item provider factory for this module by adding a parent-context supplier
 * for value specifications to the inherited factory; the explorer content and label providers
 * share its INSTANCE.
 */
package com.calveria.ab.aat21.ui.ecu.adapterfactory;

import autosar21.swcomponent.datatype.constants.ConstantsPackage;

import com.calveria.ab.aat21.ui.ecu.internal.Activator;
import com.calveria.ab.aat21.project.ui.mainBrowser.software.ARPackageConstantsCategory;
import com.calveria.ab.common21.ui.adapterfactory.TreeAwareEditingDomainHolder;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;

import org.osgi.framework.Bundle;

public class AAT21TreeEditorEditingDomainHolder extends TreeAwareEditingDomainHolder {
	
	/**
	 * Created when the class loads, so an Activator.Implementation must already exist, or
	 * getPlugin() returns null here.
	 */
	public static AAT21TreeEditorEditingDomainHolder INSTANCE = new AAT21TreeEditorEditingDomainHolder(Activator.getPlugin().getBundle());
	
	public AAT21TreeEditorEditingDomainHolder(Bundle treeItemBundle) {
		super(treeItemBundle);
	}
	protected TreeEditorItemProviderAdapterFactory createTreeEditorItemProviderAdapterFactory() {
		TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory = super.createTreeEditorItemProviderAdapterFactory();
		
		ParentContextSupplier parentContextSupplier = new ARPackageConstantsCategory();
		// Registers the supplier, keyed by the ValueSpecification class, on the factory super
		// returned, before that same factory is handed back.
		this.registerParentContextSupplier(treeEditorItemProviderAdapterFactory, ConstantsPackage.eINSTANCE.getValueSpecification(), parentContextSupplier);
		
		return treeEditorItemProviderAdapterFactory;
	}
}
