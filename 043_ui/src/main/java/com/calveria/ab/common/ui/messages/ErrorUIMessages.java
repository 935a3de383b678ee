/*
 * Supplies localized problem, warning and error texts as public static fields.
 * NLS.initializeMessages fills them in the static initializer from the bundle named by
 * BUNDLE_NAME, with one value per field-named key.
 */
package com.calveria.ab.common.ui.messages;

import org.eclipse.osgi.util.NLS;

public class ErrorUIMessages extends NLS {
	private static final String BUNDLE_NAME = "com.calveria.ab.common.ui.messages.ErrorUIMessages"; //$NON-NLS-1$

	/**
	 * A field without a bundle entry does not stay null. NLS assigns it a placeholder naming the
	 * missing key, so displaying it still yields text.
	 */
	public static String problem_cannotCreate_formFieldUnexpectedLayout;
	public static String problem_cannotFind_controlForProperty;
	public static String problem_cannotFind_propertyBinding;
	public static String problem_null_controlForMessages;
	public static String problem_cannotFind_referenceableObjects;
	public static String problem_cannotFind_dialogField;
	public static String problem_cannotFind_validator;
	public static String problem_notYetTreatedCase;
	public static String problem_null_dialogFieldValue;
	public static String problem_containSpace;
	public static String problem_invalidCharacters;
	public static String problem_missingFieldContent;
	public static String problem_notFloatValue;
	public static String problem_notIntegerValue;
	public static String problem_notMultiplicityValue;
	public static String problem_notPositiveValue;
	public static String problem_notStrictlyPositiveValue;
	public static String problem_notRealValue;
	public static String problem_shortNameConflict;
	public static String problem_valueNotInRange;
	public static String problem_violatedMultiInstantiationCriteria;
	public static String problem_wrongLength;
	public static String problem_wrongRangeValues;
	/**
	 * Keys are matched exactly and case-sensitively, so these error_ names must match the bundle
	 * spelling letter for letter.
	 */
	public static String error_containerFieldEmpty;
	public static String error_containerMustBeAFile;
	public static String error_openEditor;
	public static String warning_unrecognisedValue;
	public static String error_containerDoesNotExist;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ErrorUIMessages.class);
	}
	
}
