/*
 * Supplies fixed visibility values for a bundle definition's properties. The short-name override
 * returns 1, while the language, description, admin-data language, document revisions and category
 * methods all return 2. The short name therefore gets a different level from every other property,
 * whatever subject is passed.
 */
package com.calveria.ab.common21.ui.properties.autosar21.extensions.bswbundle;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class BundleDefController extends IdentifiableController {

	@Override
	public int getShortNameVisibility(Identifiable subject) {
		return 1;
	}

	public int getLanguageVisibility(Identifiable currentIdentifiable) {
		return 2;
	}

	public int getDescriptionVisibility(Identifiable subject) {
		return 2;
	}

	public int getGetADMINDATALanguageVisibility(Identifiable currentIdentifiable) {
		return 2;
	}

	public int getGetADMINDATADOCREVISIONSDOCREVISIONVisibility(Identifiable currentIdentifiable) {
		return 2;
	}

	public int getCategoryVisibility(Identifiable currentIdentifiable) {
		return 2;
	}
}
