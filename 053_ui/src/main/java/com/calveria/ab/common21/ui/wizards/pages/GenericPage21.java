/*
 * A wizard page that prepares a new model element by computing its identifiers as an Identifiable.
 */
package com.calveria.ab.common21.ui.wizards.pages;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.ui.wizards.pages.GenericPage;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import org.eclipse.emf.ecore.EObject;

public class GenericPage21 extends GenericPage {

	static final String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.GenericPage21";

	public GenericPage21(EObject container, EObject newObject) {
		super(container, newObject);
	}

	@Override
	public void prepareObject() {
		// The cast throws ClassCastException if newObject is not an Identifiable.
		IdentifiableUtil21.computeIdentifiers((Identifiable) newObject);
	}
}
