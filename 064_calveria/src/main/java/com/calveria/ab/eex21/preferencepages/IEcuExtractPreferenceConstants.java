/*
 * Preference keys, their choices and their defaults for the ECU extract settings. Each key string
 * is both the name under which a value is stored and the label the page shows, and each choice
 * string is both button text and stored value. Each _DEFAULT constant points at one choice of its
 * own group. Because keys and values are display text with spaces, changing a string changes what
 * is stored, and values saved under the old text are no longer found.
 */
package com.calveria.ab.eex21.preferencepages;

public interface IEcuExtractPreferenceConstants {
	public static final String COMPONENT_TYPE_EXTRACTION="Component Type extraction";
	public static final String COMPONENT_TYPE_EXTRACTION_ALL_PORTS="All ports";
	public static final String COMPONENT_TYPE_EXTRACTION_EXCLUDE_UNUSED_PORTS="Exclude unused ports";
	/**
	 * The default is an alias of an existing choice, so it always equals one radio option's stored
	 * value.
	 */
	public static final String COMPONENT_TYPE_EXTRACTION_DEFAULT=COMPONENT_TYPE_EXTRACTION_ALL_PORTS;

	public static final String COMPOSITION_TYPE_EXTRACTION="Composition Type extraction";
	public static final String COMPOSITION_TYPE_EXTRACTION_HIERARCHICAL="Hierarchical";
	public static final String COMPOSITION_TYPE_EXTRACTION_FLAT="Flat";
	public static final String COMPOSITION_TYPE_EXTRACTION_DEFAULT=COMPOSITION_TYPE_EXTRACTION_HIERARCHICAL;
	
	/**
	 * No editor in EcuExtractPreferencePage.createFieldEditors uses this key, so the page never
	 * shows this group.
	 */
	public static final String SERVICE_COMPONENT_CONNECTION="Service Component connection";
	public static final String SERVICE_COMPONENT_CONNECTION_MANUAL="Manual";
	public static final String SERVICE_COMPONENT_CONNECTION_AUTOMATIC="Automatic";
	public static final String SERVICE_COMPONENT_CONNECTION_DEFAULT=SERVICE_COMPONENT_CONNECTION_MANUAL;
	
	public static final String COMMUNICATION_MATRIX_EXTRACTION="Communication Matrix extraction";
	public static final String COMMUNICATION_MATRIX_EXTRACTION_ALL_SIGNAL_TYPES_AND_PDU_TYPES="All Signal Types and PDU Types";
	public static final String COMMUNICATION_MATRIX_EXTRACTION_EXCLUDE_UNUSED_SIGNAL_TYPES_AND_PDU_TYPES="Exclude unused Signal Types and PDU Types";
	/**
	 * The default keeps all signal and PDU types rather than excluding unused ones.
	 */
	public static final String COMMUNICATION_MATRIX_EXTRACTION_DEFAULT=COMMUNICATION_MATRIX_EXTRACTION_ALL_SIGNAL_TYPES_AND_PDU_TYPES;

	public static final String TRANSMITTER_ECU_REFERENCES_EXTRACTION="Transmitter ECU reference extraction";
	public static final String TRANSMITTER_ECU_REFERENCES_EXTRACTION_TO_EXTRACTED_ECU_ONLY="References to extracted ECU only";
	public static final String TRANSMITTER_ECU_REFERENCES_EXTRACTION_TO_ANY_ECU="References to any ECU";
	/**
	 * The default limits transmitter references to the extracted ECU.
	 */
	public static final String TRANSMITTER_ECU_REFERENCES_EXTRACTION_DEFAULT=TRANSMITTER_ECU_REFERENCES_EXTRACTION_TO_EXTRACTED_ECU_ONLY;
	
	public static final String NAMESPACE_EXTRACTION="Namespace version compliance";
	/**
	 * These choices are the literal version strings the namespace radio group stores.
	 */
	public static final String NAMESPACE_EXTRACTION214="2.1.4";
	public static final String NAMESPACE_EXTRACTION212="2.1.2";
	public static final String NAMESPACE_EXTRACTION_DEFAULT=NAMESPACE_EXTRACTION214;
	
	/**
	 * The trailing colon is part of the key, because the same string is also the file editor's
	 * label.
	 */
	public static final String SCHEMA_LOCATION = "Schema Location:";
}
