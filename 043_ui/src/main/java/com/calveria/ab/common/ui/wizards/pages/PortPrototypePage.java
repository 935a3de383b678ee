/*
 * Port prototype page that shows reference combos only for references named providedInterface or
 * requiredInterface, whatever their lower bound; every other reference gets no combo.
 */
package com.calveria.ab.common.ui.wizards.pages;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

@Deprecated
public class PortPrototypePage extends IdentifiableGenericPage {

	public PortPrototypePage(EObject eContainer, EObject eNewObject, IApiIdentifiable apiIdentifiable) {
		super(eContainer, eNewObject, apiIdentifiable);
	}

	@Override
	protected boolean isDisplayed(EReference eReference) {
		if (eReference.getName().equals("providedInterface") || eReference.getName().equals("requiredInterface")) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		return false;
	}

}
