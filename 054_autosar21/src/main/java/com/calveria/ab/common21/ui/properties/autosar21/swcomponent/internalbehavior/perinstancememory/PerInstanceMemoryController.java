/*
 * Reads and writes the two text attributes of a per-instance memory, its type and its type
 * definition, for a property form; each setter stores any non-null string as given and shows an
 * information dialog for null.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.internalbehavior.perinstancememory;

import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class PerInstanceMemoryController extends IdentifiableController {
	
	public String getType(PerInstanceMemory currentPerInstanceMemory) {
		return currentPerInstanceMemory.getType();
	}

	/**
	 * The pattern needs a letter followed by at least one letter, digit or underscore, so "x"
	 * fails while "x1" and "my_type" match.
	 */
	private boolean strIsAutosarIdentifier(String id) {
		return id.matches("[a-zA-Z][a-zA-Z0-9_]+");
	}
	
	public void setType(PerInstanceMemory currentPerInstanceMemory, String currentString) {
		if ( currentString != null ) {
			currentPerInstanceMemory.setType( currentString );
		} else {
			dialogUtil.info("'type' should be an identifier (begins by a letter, and then contains letters, digits, or underscore)");
		}
	}

	public String getTypeDefinition(PerInstanceMemory currentPerInstanceMemory) {
		return currentPerInstanceMemory.getTypeDefinition();
	}

	public void setTypeDefinition(PerInstanceMemory currentPerInstanceMemory, String currentString) {
		if ( currentString != null ) {
			currentPerInstanceMemory.setTypeDefinition( currentString );
		} else {
			dialogUtil.info("'header definition' should be an identifier (begins by a letter, and then contains letters, digits, or underscore)");
		}
	}

}
