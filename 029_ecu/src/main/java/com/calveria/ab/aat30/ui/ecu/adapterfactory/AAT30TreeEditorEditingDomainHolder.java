package com.calveria.ab.aat30.ui.ecu.adapterfactory;

import com.calveria.ab.aat30.ui.ecu.internal.Activator;
import com.calveria.ab.common30.ui.adapterfactory.TreeAwareEditingDomainHolder;

import org.osgi.framework.Bundle;

/**
 * Provides a basic editing domain holder to share as attribute of objects in
 * the explorers.
 */
public class AAT30TreeEditorEditingDomainHolder extends
		TreeAwareEditingDomainHolder {

	/**
	 * As we have only one holder, 
	 * a unique instance is shared by all model items
	 */
	public static AAT30TreeEditorEditingDomainHolder INSTANCE;

	static {
		// Activator.getPlugin() stays null until the plug-in Implementation has been created, so
		// loading this class earlier fails here with a NullPointerException.
		INSTANCE = new AAT30TreeEditorEditingDomainHolder(Activator.getPlugin().getBundle());
	}

	public AAT30TreeEditorEditingDomainHolder(Bundle treeItemBundle) {
		super(treeItemBundle);
	}
}
