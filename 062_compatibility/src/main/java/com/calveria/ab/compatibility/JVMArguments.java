/*
 * Shared string keys naming debug, verbose and profiling switches, including one profiling
 * sub-option.
 */
package com.calveria.ab.compatibility;

public interface JVMArguments {

	String DEBUG_UI = "debug_ui";
	String VERBOSE = "verbose";	
	String PROFILING = "profiling";
	String PROFILING_ChoiceOfValues = "profiling:choiceOfValues";

}
