/*
 * Adapts a @Rule-annotated method to the rule script interface. The package-private initialize
 * fills the context from the annotation and then calls the public, empty initialize hook. check
 * returns the method's String result as the problem message.
 */
package com.calveria.ecl.pluglet.scripting.script.impl;

import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IRuleScript;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.lang.reflect.Method;

/**
 * The rule of a {@link Rule} method: it applies to the instances of the method's first parameter
 * type and returns what the method returns.
 */
public class DefaultRule extends AnnotatedMethod implements IRuleScript {

	public DefaultRule(Object script, Method method) {
		super(script, method);
	}

	/**
	 * Fills the context from the annotation. The id is the annotation's id, or without one
	 * <tt>&lt;script class&gt;.&lt;method&gt;.&lt;target type&gt;</tt>, followed by the idSuffix.
	 */
	void initialize(RuleScriptContext sc, String idSuffix) {
		Rule rule = method.getAnnotation(Rule.class);
		// For example, a method check(EClass) of a.b.MyRules with no id and suffix "_21" gets the
		// id "a.b.MyRules.check.org.eclipse.emf.ecore.EClass_21".
		sc.setId((rule.id().length() > 0 ? rule.id()
				: script.getClass().getName() + "." + method.getName() + "." + getTargetType().getName()) + idSuffix);
		sc.setLabel(rule.label());
		sc.setCategory(rule.category());
		sc.setDescription(rule.description());
		sc.setFeatures(rule.features());
		sc.setLevel(rule.LEVEL());
		// The public hook runs last, so an override sees the context already filled from the
		// annotation.
		initialize(sc);
	}

	public void initialize(RuleScriptContext sc) {
	}

	public boolean isActivable(RuleScriptContext sc) {
		return getTargetType().isInstance(sc.getSelection());
	}

	public String check(RuleScriptContext sc) {
		// The method must return a String or null. Any other result makes this cast throw
		// ClassCastException, which the script runner reports as the rule's failure message.
		return (String) invoke(sc.getSelection(), sc);
	}

	public void release(RuleScriptContext sc) {
	}
}
