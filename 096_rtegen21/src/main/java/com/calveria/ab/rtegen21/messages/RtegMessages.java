/*
 * Holds the plug-in's user texts as public static String fields that are filled once from a
 * properties bundle when the class is first initialized. Callers such as RteIntegerType read a
 * field and pass it to NLS.bind with the type name, so each text is a pattern with a placeholder
 * rather than a finished sentence.
 */
package com.calveria.ab.rtegen21.messages;

import org.eclipse.osgi.util.NLS;

public class RtegMessages extends NLS {

	/**
	 * Base name of the bundle that NLS loads; each key in it fills the public static field with
	 * the same name.
	 */
	private static final String BUNDLE_NAME = "com.calveria.ab.rtegen21.messages.RtegMessages"; //$NON-NLS-1$

	public static String dialog_title;
	public static String simulationMode_On;
	
	// Problems
	public static String problem_fileIsNotOpen;
	public static String problem_modelError_InvalidEcuExtractReference_EcuConfig;
	public static String problem_modelError_NoEcuExtractReference_EcuConfig;
	public static String problem_modelError_NoMappingAvailable_System;
	public static String problem_modelError_NoSystemAvailable_EcuConfig;
	public static String problem_modelError_nullComponentType_ComponentPrototype;
	public static String problem_nullDataElement_AccessPoint;
	public static String problem_nullDataElementType_AccessPoint;
	public static String problem_nullPortPrototype_AccessPoint;
	public static String problem_nullAtomic_InternalBehavior;
	public static String problem_supportMoreInstance_InternalBehavior;
	public static String problem_nullPerInstanceMemory_type;
	public static String problem_nullPerInstanceMemory_type_typeDefinition;

	// Warnings
	public static String warning_notDefinedLowerLimit_IntegerType;
	public static String warning_notDefinedUpperLimit_IntegerType;
	/**
	 * Logged when the lower limit is zero or more but the upper limit is above 4294967295, the
	 * largest unsigned 32-bit value; warning_invalidLimits_IntegerType covers the signed range
	 * beyond 32 bits.
	 */
	public static String warning_invalidUpperLimit_IntegerType;
	public static String warning_invalidLimits_IntegerType;
	/**
	 * Only this real-type text goes with a false result from RteRealType.initRealTypeProperties;
	 * the real limit warnings are logged while that method still returns true.
	 */
	public static String warning_notDefinedEncoding_RealType;
	public static String warning_notDefinedLowerLimit_RealType;
	public static String warning_notDefinedUpperLimit_RealType;
	public static String warning_exceedNoOfBit_OpaqueType;
	public static String warning_noElements_RecordType;
	public static String warning_noElements_ArrayType;
	public static String warning_noInitMode_ModeDeclarationGroup;
	public static String warning_exceedQuantity_ModeDeclarationGroup;
	public static String warning_notAtomic_notComposition_ComponentType;
	public static String warning_cannotSpecifyCategory_RunnableEntity;
	public static String warning_notDefinedInitValue_PortPrototype;
	public static String warning_notSupportedInMultiInstance_IRV;
	public static String warning_noInitialValue_IRV;
	public static String warning_notMappedToComSignal_SystemSignal;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, RtegMessages.class);
	}
}
