/*
 * Reads and writes a per-instance memory's type and type definition strings directly on the model
 * object. Each setter stores any non-null string as given. A null string leaves the stored value
 * alone and shows an information message instead.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.swcinternalbehavior.perinstancememory.PerInstanceMemory;

public class PerInstanceMemoryController extends IdentifiableController {
	
	public String getType(PerInstanceMemory currentPerInstanceMemory) {
		return currentPerInstanceMemory.getType();
	}
	private boolean strIsAutosarIdentifier(String id) {
		return id.matches("[a-zA-Z][a-zA-Z0-9_]+");
	}
	public void setType(PerInstanceMemory currentPerInstanceMemory,String currentString) {
		// Only null is turned away here; the information message is the sole feedback, and nothing
		// is thrown.
		if (currentString != null) {
			currentPerInstanceMemory.setType(currentString);
		} else {
			dialogUtil.info("'type' should be an identifier (begins by a letter, and then contains letters, digits, or underscore)");
		}
	}

	public String getTypeDefinition(PerInstanceMemory currentPerInstanceMemory) {
		return currentPerInstanceMemory.getTypeDefinition();
	}
	public void setTypeDefinition(PerInstanceMemory currentPerInstanceMemory,String currentString) {
		if (currentString != null) {
			currentPerInstanceMemory.setTypeDefinition(currentString);
		} else {
			dialogUtil.info("'header definition' should be an identifier (begins by a letter, and then contains letters, digits, or underscore)");
		}
	}
}
