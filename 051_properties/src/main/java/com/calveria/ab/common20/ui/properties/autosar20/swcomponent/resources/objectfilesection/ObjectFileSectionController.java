/*
 * Writes the alignment, size, section name and executable and writable flags of an object file
 * section straight to the model, with no range or consistency checks; everything else comes from
 * the identifiable controller it extends.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.objectfilesection;

import autosar20.swcomponent.resources.objectfilesection.ObjectFileSection;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;

public class ObjectFileSectionController extends IdentifiableController
{
    /**
     * Parameters are boxed, so a null passes through to the model unchanged, as it also does for
     * size, executable and writable.
     */
    public void setAlignment(
        ObjectFileSection currentObjectFileSection,
        Integer value) {
        currentObjectFileSection.setAlignment(value);
    }

    public void setExecutable(
        ObjectFileSection currentObjectFileSection,
        Boolean value) {
        currentObjectFileSection.setExecutable(value);
    }

    public void setSectionName(
        ObjectFileSection currentObjectFileSection,
        String value) {
        currentObjectFileSection.setSectionName(value);
    }

    public void setSize(ObjectFileSection currentObjectFileSection,
        Integer value) {
        currentObjectFileSection.setSize(value);
    }

    public void setWritable(ObjectFileSection currentObjectFileSection,
        Boolean value) {
        currentObjectFileSection.setWritable(value);
    }
}
