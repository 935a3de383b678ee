/*
 * Lists the three implementation configuration variants as EMF Enumerator constants, each with an
 * int value, an underscore name and the hyphenated literal written to the model. VALUES exposes
 * them in declaration order when the whole range is needed, and toString yields the literal, so a
 * constant can be shown or stored as its model text.
 */
package com.calveria.ab.gce21.bindings.ecucparameterdeftemplate.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The values of a 2.1 module definition's implementation configuration variant (a plain string
 * IMPLEMENTATION-CONFIG-VARIANT in the 2.1 metamodel), offered by its property binding.
 */
public enum ModuleDefConfigurationVariant implements Enumerator {

	/**
	 * The int values follow declaration order from 0 to 2, so VALUES.get(i).getValue() equals i.
	 */
	VARIANT_PRE_COMPILE(0, "VARIANT_PRE_COMPILE", "VARIANT-PRE-COMPILE"),
	VARIANT_LINK_TIME(1, "VARIANT_LINK_TIME", "VARIANT-LINK-TIME"),
	VARIANT_POST_BUILD(2, "VARIANT_POST_BUILD", "VARIANT-POST-BUILD");

	/**
	 * Built once from values(); the wrapper rejects add, remove and set with
	 * UnsupportedOperationException.
	 */
	public static final List<ModuleDefConfigurationVariant> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

	private final int value;
	private final String name;
	private final String literal;

	private ModuleDefConfigurationVariant(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	/**
	 * A literal differs from its name only by hyphens in place of underscores, as in
	 * VARIANT_LINK_TIME against VARIANT-LINK-TIME.
	 */
	public String getLiteral() {
		return literal;
	}

	/**
	 * the literal, as stored in the model
	 */
	@Override
	public String toString() {
		return literal;
	}
}
