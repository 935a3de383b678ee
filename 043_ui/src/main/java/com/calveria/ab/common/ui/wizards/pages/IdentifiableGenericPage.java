/*
 * Page variant whose prepareObject sets a newly generated "DCE:"-prefixed random UUID through the
 * supplied IApiIdentifiable on every call, instead of filling only an unset uuid feature as the
 * base page does.
 */
package com.calveria.ab.common.ui.wizards.pages;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import java.util.UUID;

import org.eclipse.emf.ecore.EObject;

public class IdentifiableGenericPage extends GenericPage {

	private IApiIdentifiable apiIdentifiable;

	/**
	 * Yields "DCE:" followed by a random UUID string.
	 */
	private static String generateUUID() {
		StringBuilder builder = new StringBuilder("DCE:").append(UUID.randomUUID().toString()); //$NON-NLS-1$
		return builder.toString();
	}

	public IdentifiableGenericPage(EObject eContainer, EObject eNewObject,
			IApiIdentifiable apiIdentifiable) {
		super(eContainer, eNewObject);
		this.apiIdentifiable = apiIdentifiable;
	}

	@Override
	public void prepareObject() {
		this.apiIdentifiable.setUuid(newObject, IdentifiableGenericPage.generateUUID());
	}

}
