/*
 * Reads and writes a PerInstanceMemory's type and type definition strings. Both setters test the
 * new value against one shared identifier pattern; on null or a mismatch they leave the model
 * unchanged and show an informational message instead.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.perinstancememory;

import autosar20.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;

public class PerInstanceMemoryController extends IdentifiableController {
    public String getType(PerInstanceMemory currentPerInstanceMemory) {
        return currentPerInstanceMemory.getType();
    }
    
    /**
     * String.matches needs the whole string to fit the pattern, and the + after the first letter
     * demands at least one more character, so "x" is rejected while "x1" and "my_type" pass.
     */
    private boolean strIsAutosarIdentifier(String id) {
        return id.matches("[a-zA-Z][a-zA-Z0-9_]+");
    }

    public void setType(PerInstanceMemory currentPerInstanceMemory, String currentString) {
        // Testing for null first keeps matches from being called on null, and both null and
        // non-matching text reach the message branch.
        if (currentString!=null && strIsAutosarIdentifier(currentString) ) {
            currentPerInstanceMemory.setType(currentString);
        } else {
            dialogUtil.info("'type' should be an identifier (begins by a letter, and then contains letters, digits, or underscore)");
        }
    }
    
    public String getTypeDefinition(PerInstanceMemory currentPerInstanceMemory) {
        return currentPerInstanceMemory.getTypeDefinition();
    }

    public void setTypeDefinition(PerInstanceMemory currentPerInstanceMemory, String currentString) {
        if (currentString!=null && strIsAutosarIdentifier(currentString) ) {
            currentPerInstanceMemory.setTypeDefinition(currentString);
        } else {
            dialogUtil.info("'header definition' should be an identifier (begins by a letter, and then contains letters, digits, or underscore)");
        }
    }
}
