/*
 * Three-way flag for where an ECU configuration value comes from; VALUES wraps the constants in an
 * unmodifiable list, so add or remove calls on it throw UnsupportedOperationException.
 */
package com.calveria.ab.common30.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Where the value of an ECU configuration instance comes from in the design: nowhere in particular,
 * the pre-configured or the recommended configuration of its BSW module description.
 */
public enum DesignPreconfRecomEnum {
	NONE,
	PRECONFIGURED,
	RECOMMENDED;

	/** All the flags, in declaration order. */
	public static final List<DesignPreconfRecomEnum> VALUES = Collections.unmodifiableList(Arrays.asList(values()));
}
