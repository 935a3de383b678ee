/*
 * Supplies the tree editor's editing domain holder, built on this plugin's bundle, and extends the
 * item provider adapter factory that the superclass creates by registering an
 * ARPackageConstantsCategory as the parent context supplier for ValueSpecification.
 */
package com.calveria.ab.aat21.ui.system.adapterfactory;

import autosar21.swcomponent.datatype.constants.ConstantsPackage;

import com.calveria.ab.aat21.project.ui.mainBrowser.software.ARPackageConstantsCategory;
import com.calveria.ab.aat21.ui.system.internal.Activator;
import com.calveria.ab.common21.ui.adapterfactory.TreeAwareEditingDomainHolder;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;

import org.osgi.framework.Bundle;

/**
 * Initializing INSTANCE calls Activator.getPlugin().getBundle(), so Activator.Implementation must
 * already have been constructed, because getPlugin() returns null until that constructor runs.
 */
public class AAT21TreeEditorEditingDomainHolder extends TreeAwareEditingDomainHolder
{
	/** The one and only instance of AAT21TreeEditorEditingDomainHolder. */
	public static AAT21TreeEditorEditingDomainHolder INSTANCE = new AAT21TreeEditorEditingDomainHolder(
			Activator.getPlugin().getBundle());

	public AAT21TreeEditorEditingDomainHolder(Bundle treeItemBundle)
	{
		super(treeItemBundle);
	}

	@Override
	protected TreeEditorItemProviderAdapterFactory createTreeEditorItemProviderAdapterFactory()
	{
		// The superclass builds the factory first, and the registration below is added to that
		// same factory before it is returned.
		TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory = super
				.createTreeEditorItemProviderAdapterFactory();
		ParentContextSupplier parentContextSupplier;
		parentContextSupplier = new ARPackageConstantsCategory();
		registerParentContextSupplier(treeEditorItemProviderAdapterFactory,
				ConstantsPackage.eINSTANCE.getValueSpecification(), parentContextSupplier);
		return treeEditorItemProviderAdapterFactory;
	}

}
