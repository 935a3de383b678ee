/*
 * Runtime annotation declaring a validation rule on a script method. Besides the label, optional
 * category and description, it names the checked features and a severity level, 2 by default,
 * matching RuleScriptContext's default. It also gives an id, which when left empty is generated
 * from class, method, target type and the registration's suffix.
 */
package com.calveria.ecl.pluglet.scripting.iscript;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks <tt>public String m(T target)</tt> or <tt>public String m(T target, RuleScriptContext sc)</tt>
 * of an {@link IScript} as a validation rule on the instances of T. The method returns
 * <tt>null</tt> when the target is valid, else the message of the problem.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Rule {

	String label();

	String category() default "";

	String description() default "";

	/** Names of the features of the target that the rule checks. */
	String[] features() default {};

	/** Severity level: 2 error, 3 warning, 4 info (see ModelConstraintManager.toSeverity). */
	int LEVEL() default 2;

	/**
	 * The rule id, followed by the idSuffix of the registration; by default
	 * <tt>&lt;class&gt;.&lt;method&gt;.&lt;target type&gt;&lt;idSuffix of the registration&gt;</tt>.
	 */
	String id() default "";
}
