package com.calveria.ab.converter;

import java.util.Map;

import org.eclipse.emf.ecore.xmi.impl.XMLString;

/**
 * Abstract converter class.
 * Adds support for extra attributes on the saved root element.
 */
@SuppressWarnings("nls")
public abstract class AbstractAutosarModelConverter extends org.artop.aal.workspace.domain.AbstractAutosarModelConverter {

   	/** use may set this option to force the namespace used when saving Xmi */
    public static final String OPTION_SAVE_NAMESPACE = "xmlns:xsi";

    /** use may set this option to force the schema location used when saving Xmi */
    public static final String OPTION_SAVE_SCHEMA_LOCATION = "xsi:schemaLocation";

    /**
     * {@inheritDoc}
     */
    @Override
    public void addExtraAttributesToSavedRootElement(XMLString rootElement, Map<?, ?> options) {
        // Only a String value is written; a missing key or a value of any other type adds nothing.
        // The option key is also used as the attribute name on the root element.
        Object namespaceXSI = options.get(OPTION_SAVE_NAMESPACE);
        if ((namespaceXSI != null) && (namespaceXSI instanceof String)) {
            rootElement.addAttribute(OPTION_SAVE_NAMESPACE, (String) namespaceXSI);
        }

        // The schema location follows the same rule: it is written only when given as a String.
        Object schemaLocation = options.get(OPTION_SAVE_SCHEMA_LOCATION);
        if ((schemaLocation != null) && (schemaLocation instanceof String)) {
            rootElement.addAttribute(OPTION_SAVE_SCHEMA_LOCATION, (String) schemaLocation);
        }

    }

}
