package com.calveria.ab.common30.ui.wizards.pages;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.ui.wizards.pages.GenericPage;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import org.eclipse.emf.ecore.EObject;

/**
 * Generic page for Elements Creation Wizard.
 * <br/>The only difference is the use of IdentifiableUtil30 to compute the element Identifiers for the newObject
 * <br/>It is use to create elements where only the Name need to be set
 */
public class GenericPage30 extends GenericPage {

	final static String PAGE_NAME = "com.calveria.ab.gce30.ui.wizards.pages.GenericPage30";

	public GenericPage30(EObject container, EObject newObject) {
		super(container, newObject);
	}

	/**
	 * Casts newObject to Identifiable, so this page only works for new objects that are
	 * Identifiable; any other type throws a ClassCastException here.
	 */
	public void prepareObject() {
		IdentifiableUtil30.computeIdentifiers((Identifiable) newObject);
	}

}
