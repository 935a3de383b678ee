/*
 * Wizard page whose object preparation computes identifiers for the new object through
 * IdentifiableUtil20.
 */
package com.calveria.ab.common20.ui.wizards.pages;

import autosar20.genericstructure.infrastructure.Identifiable;

import com.calveria.ab.common.ui.wizards.pages.GenericPage;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import org.eclipse.emf.ecore.EObject;

public class GenericPage20 extends GenericPage {
	static final String PAGE_NAME = "com.calveria.ab.gce20.ui.wizards.pages.GenericPage20";
	
	public GenericPage20(EObject container, EObject newObject) {
		super( container, newObject);
	}

	@Override
	public void prepareObject() {
		// The cast requires newObject to be an Identifiable, so any other EObject throws
		// ClassCastException here.
		IdentifiableUtil20.computeIdentifiers((Identifiable) newObject);
	}	

}
