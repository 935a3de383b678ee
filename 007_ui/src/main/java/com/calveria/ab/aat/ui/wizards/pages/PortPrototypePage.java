/*
 * Deprecated generic identifiable page for a port prototype that shows only the references named
 * "requiredInterface" and "providedInterface". Every other reference is hidden, and the candidate
 * values come from the superclass.
 */
package com.calveria.ab.aat.ui.wizards.pages;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;
import com.calveria.ab.common.ui.wizards.pages.IdentifiableGenericPage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

@SuppressWarnings("deprecation")
@Deprecated
public class PortPrototypePage extends IdentifiableGenericPage {

	public PortPrototypePage(EObject eContainer, EObject eNewObject, IApiIdentifiable apiIdentifiable) {
		super(eContainer, eNewObject, apiIdentifiable);
		
	}

	@Override
	protected boolean isDisplayed(EReference ref) {
		// The name match is exact and case-sensitive; any other name falls through to false.
		if(ref.getName().equals("requiredInterface")) {
			return true;
		}
		if(ref.getName().equals("providedInterface")) {
			return true;
		}
		return false;
	}
	
}
