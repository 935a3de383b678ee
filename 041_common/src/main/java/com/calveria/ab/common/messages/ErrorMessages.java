/*
 * Holds the error and warning texts of the common code as public static strings. When the class is
 * first loaded, the static block passes the bundle name and this class to NLS, which reads the
 * matching properties file and assigns each key's text to the field of the same name. Callers then
 * read the fields directly; no method is involved.
 */
package com.calveria.ab.common.messages;

import org.eclipse.osgi.util.NLS;

public class ErrorMessages extends NLS {

	/**
	 * Base name of the properties bundle that NLS resolves relative to this class, so moving or
	 * renaming the class or the file requires changing this value to match.
	 */
	private static final String BUNDLE_NAME = "com.calveria.ab.common.messages.ErrorMessages"; //$NON-NLS-1$

	/**
	 * Each field name doubles as its bundle key, so renaming a field without renaming the key in
	 * the properties file leaves that field unmatched.
	 */
	public static String notCompositionType;
	public static String alreadyExists_swCompToEcuMapping;
	public static String cannotFind_AutosarModel;
	public static String cannotFind_PortPrototype;
	public static String cannotFind_TopologyInstance;
	public static String cannotFind_SoftwareComposition;
	public static String cannotFind_wizardPageForObject;
	public static String cannotInstantiateClass;
	public static String error_whileParsingFile;
	public static String missingArgument;
	public static String notFound_ecuInstance;
	public static String notFound_propertySheetDescription;
	public static String null_selection;
	public static String problem_cannotPerformValidation;
	public static String problem_cannotPerformValidationForField;
	public static String problem_containSpace;
	public static String problem_emptyList;
	public static String problem_invalidCharacters;
	public static String problem_invalidFirstCharacter;
	public static String problem_missingFieldContent;
	public static String problem_notFloatValue;
	public static String problem_notIntegerValue;
	public static String problem_notMultiplicityValue;
	public static String problem_notPositiveValue;
	public static String problem_notRealValue;
	public static String problem_shortNameConflict;
	public static String problem_unexpectedArrayLength;
	public static String problem_valueNotInRange;
	public static String problem_violatedMultiInstantiationCriteria;
	public static String problem_wrongLength;
	public static String problem_wrongRangeValues;
	public static String searchFailed;
	public static String scriptAborted;
	public static String unexpectedObjectFound;
	public static String warning_ListSizeConflictInMapping;
	public static String warning_NotAtomicPrototype;
	public static String warning_UnrecognisedValue;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ErrorMessages.class);
	}
}
