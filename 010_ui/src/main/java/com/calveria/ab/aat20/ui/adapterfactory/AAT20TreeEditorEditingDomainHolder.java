/*
 * Supplies the one editing domain holder that both explorer providers return, built from this
 * plug-in's bundle. When the base class builds its tree item provider adapter factory, this
 * subclass takes that factory and adds one step. It registers a constants-category object as the
 * parent context supplier for the value specification class.
 */
package com.calveria.ab.aat20.ui.adapterfactory;

import autosar20.swcomponent.datatype.constants.ConstantsPackage;

import com.calveria.ab.aat20.ui.internal.Activator;
import com.calveria.ab.aat20.ui.mainBrowser.software.ARPackageConstantsCategory;
import com.calveria.ab.common20.ui.adapterfactory.TreeAwareEditingDomainHolder;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;

import org.osgi.framework.Bundle;

public class AAT20TreeEditorEditingDomainHolder extends TreeAwareEditingDomainHolder
{
	/**
	 * Built once at class load from the activator's bundle, so the activator's plug-in must be
	 * available by then.
	 */
	public static AAT20TreeEditorEditingDomainHolder INSTANCE =
			new AAT20TreeEditorEditingDomainHolder(Activator.getPlugin().getBundle());
	
	/**
	 * constructor.
	 * @param treeItemBundle
	 */
	public AAT20TreeEditorEditingDomainHolder(Bundle treeItemBundle)
	{
		super(treeItemBundle);
	}

	@Override
	protected TreeEditorItemProviderAdapterFactory createTreeEditorItemProviderAdapterFactory()
	{
		TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory =
				super.createTreeEditorItemProviderAdapterFactory();
		
		//define the parent context to inject for part classes.
		ParentContextSupplier parentContextSupplier = new ARPackageConstantsCategory();
		// Registered on the factory the base class already built, so the default setup stays and
		// only value specifications gain a parent context.
		registerParentContextSupplier(
				treeEditorItemProviderAdapterFactory,
				ConstantsPackage.eINSTANCE.getValueSpecification(), 
				parentContextSupplier);
		
		return treeEditorItemProviderAdapterFactory;
	}
}
