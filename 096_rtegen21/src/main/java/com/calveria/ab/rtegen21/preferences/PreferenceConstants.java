/*
 * Keys and allowed string values for the plug-in's preference store. PreferenceInitializer uses
 * them to register the defaults, and PreferencePage uses them to edit the values.
 */
package com.calveria.ab.rtegen21.preferences;

public class PreferenceConstants {

	public static final String VALIDATE_BEFORE_CONTRACT_PHASE_PREFERENCE = "validateBeforeContractPhaseGeneration";
	/**
	 * Because PROMPT_CONSTANT is named through the class, this default can use a constant declared
	 * further down; as a compile-time constant, it already holds "prompt" here.
	 */
	public static final String VALIDATE_BEFORE_CONTRACT_PHASE_DEFAULT = PreferenceConstants.PROMPT_CONSTANT;
	
	public static final String VALIDATE_BEFORE_GENERATION_PHASE_PREFERENCE = "validateBeforeGenerationPhaseGeneration";
	public static final String VALIDATE_BEFORE_GENERATION_PHASE_DEFAULT = PreferenceConstants.PROMPT_CONSTANT;
	
	public static final String FORCE_CONTRACT_PHASE_GENERATION_PREFERENCE = "forceContractPhaseGeneration";
	public static final String FORCE_CONTRACT_PHASE_GENERATION_DEFAULT = PreferenceConstants.PROMPT_CONSTANT;
	
	public static final String FORCE_GENERATION_PHASE_GENERATION_PREFERENCE = "forceGenerationPhaseGeneration";
	public static final String FORCE_GENERATION_PHASE_GENERATION_DEFAULT = PreferenceConstants.PROMPT_CONSTANT;
	
	public static final String INDIRECT_ACCESS = "indirecrAccess";
	public static final String DIRECT_ACCESS = "directAccess";
	public static final String ARRAYS_ACCESS_PREFERENCE = "arraysAccess";
	/**
	 * Same text as DIRECT_ACCESS, so array access defaults to direct access.
	 */
	public static final String ARRAYS_ACCESS_DEFAULT = "directAccess";
	
	public static final String PROMPT_CONSTANT = "prompt";
	public static final String NEVER_CONSTANT = "never";
	public static final String ALWAYS_CONSTANT = "always";
}
