/*
 * Runtime annotation on a script method that pairs a quick fix with the id of the rule it repairs,
 * and gives the fix a label and an optional description.
 */
package com.calveria.ecl.pluglet.scripting.iscript;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks <tt>public boolean m(T target)</tt> of an {@link IScript} as the quick fix of the rule whose
 * id it names. The method returns <tt>true</tt> when it repaired the target.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FixRule {

	String id();

	String label();

	String description() default "";
}
