/*
 * Provides the shared AAT 2.0 editing domain holder, which both explorer providers return. It
 * extends the superclass's tree item provider factory with one parent context supplier for
 * constant value specifications.
 */
package com.calveria.ab.aat20.ui.software.adapterfactory;

import autosar20.swcomponent.datatype.constants.ConstantsPackage;

import com.calveria.ab.aat20.ui.mainBrowser.software.ARPackageConstantsCategory;
import com.calveria.ab.aat20.ui.software.internal.Activator;
import com.calveria.ab.common20.ui.adapterfactory.TreeAwareEditingDomainHolder;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;

import org.osgi.framework.Bundle;

/**
 * A basic {@link IEditingDomainHolder} implementation that provide an
 * EditingDomain for AAT 2.0.
 */
public class AAT20TreeEditorEditingDomainHolder extends TreeAwareEditingDomainHolder {
	/**
	 * Built from the plugin bundle when this class first loads, so Activator's Implementation must
	 * already exist. Otherwise getPlugin returns null.
	 */
	public static AAT20TreeEditorEditingDomainHolder INSTANCE = new AAT20TreeEditorEditingDomainHolder(
			Activator.getPlugin().getBundle());

	public AAT20TreeEditorEditingDomainHolder(Bundle treeItemBundle) {
		super(treeItemBundle);
	}
	/**
	 * Generates the item provider adapters for Tree elements.
	 */
	@Override
	protected TreeEditorItemProviderAdapterFactory createTreeEditorItemProviderAdapterFactory() {
		// Starts from the superclass factory so that its registrations are kept. Only the
		// ValueSpecification supplier is added on top.
		TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory = super.createTreeEditorItemProviderAdapterFactory();

	    ParentContextSupplier parentContextSupplier = new ARPackageConstantsCategory();
	    registerParentContextSupplier(treeEditorItemProviderAdapterFactory, ConstantsPackage.eINSTANCE.getValueSpecification(), parentContextSupplier);

		return treeEditorItemProviderAdapterFactory;
	}

}
