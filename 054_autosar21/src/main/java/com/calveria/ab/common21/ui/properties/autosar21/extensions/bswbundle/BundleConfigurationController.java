/*
 * Supplies fixed visibility values for a bundle configuration's properties. Each method ignores
 * its argument and returns 2, so the short name, language, description, admin-data language,
 * document revisions and category all get the same level. Only the short-name method carries an
 * override marker.
 */
package com.calveria.ab.common21.ui.properties.autosar21.extensions.bswbundle;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class BundleConfigurationController extends IdentifiableController {

	@Override
	public int getShortNameVisibility(Identifiable subject) {
		return 2;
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
