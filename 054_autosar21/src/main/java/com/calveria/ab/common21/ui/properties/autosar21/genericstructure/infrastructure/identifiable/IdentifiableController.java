/*
 * Maps each property of an Identifiable to a getX/setX pair plus a getXVisibility method that
 * returns a fixed code. Short name, long name, description and UUID go through the Methods
 * helpers. Category is read and written directly on the element, and the file comes from the
 * element's EMF resource. UUID and file have getters but no setters here, so they can only be
 * read.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

import org.eclipse.emf.common.util.URI;

/**
 * The properties every 2.1 Identifiable shows: short name, long name, description, category, UUID
 * and file. The long name and the description are multi-language values of the model, read and
 * written here as plain text through {@link Methods}.
 */
public class IdentifiableController extends ARObjectController {

	public String getShortName(Identifiable currentIdentifiable) {
		return Methods.getSHORTNAME(currentIdentifiable);
	}

	public void setShortName(Identifiable currentIdentifiable, String currentString) {
		// The current short name is read just before the change, so changeShortname receives both
		// the old and the new value; the last argument is passed as null.
		Methods.changeShortname(currentIdentifiable, Methods.getSHORTNAME(currentIdentifiable), currentString, null);
	}

	/**
	 * Returns the same code for every subject; the subject is not inspected.
	 */
	public int getShortNameVisibility(Identifiable subject) {
		return 1;
	}

	public String getLongName(Identifiable currentIdentifiable) {
		return Methods.getLONGNAME(currentIdentifiable);
	}

	public void setLongName(Identifiable currentIdentifiable, String currentString) {
		Methods.setLONGNAME(currentIdentifiable, currentString);
	}

	public String getDescription(Identifiable currentIdentifiable) {
		return Methods.getDescription(currentIdentifiable);
	}

	public void setDescription(Identifiable currentIdentifiable, String currentString) {
		Methods.setDescription(currentIdentifiable, currentString);
	}

	public String getCategory(Identifiable currentIdentifiable) {
		return currentIdentifiable.getCategory();
	}

	public void setCategory(Identifiable currentIdentifiable, String currentString) {
		currentIdentifiable.setCategory(currentString);
	}

	public String getUuid(Identifiable currentIdentifiable) {
		return Methods.getUUID(currentIdentifiable);
	}

	/**
	 * Returns the same fixed code as getResourceVisibility, which differs from the code used for
	 * the short name.
	 */
	public int getUuidVisibility(Identifiable currentIdentifiable) {
		return 2;
	}

	/**
	 * The element's file, decoded so that escaped characters such as %20 read plainly; null for an
	 * element in no resource.
	 */
	public String getResource(Identifiable currentIdentifiable) {
		// This check is needed because an element that is in no resource would otherwise fail on
		// getURI.
		if (currentIdentifiable.eResource() == null)
			return null;
		// toPlatformString(false) gives the workspace path still encoded, for example
		// "/proj/a%20b.xml", and decode turns it into "/proj/a b.xml".
		return URI.decode(currentIdentifiable.eResource().getURI().toPlatformString(false));
	}

	public int getResourceVisibility(Identifiable currentIdentifiable) {
		return 2;
	}
}
