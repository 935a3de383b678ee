/*
 * Adapts a @FixRule-annotated method to the quick fix interface: it takes its id, label and
 * description from the annotation and repairs by calling the method with the selection and
 * context.
 */
package com.calveria.ecl.pluglet.scripting.script.impl;

import com.calveria.ecl.pluglet.scripting.context.QuickfixScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.FixRule;
import com.calveria.ecl.pluglet.scripting.iscript.IQuickfixScript;

import java.lang.reflect.Method;

/**
 * The quick fix of a {@link FixRule} method, offered for the rule whose id the annotation names.
 */
public class DefaultQuickfix extends AnnotatedMethod implements IQuickfixScript {

	public DefaultQuickfix(Object script, Method method) {
		super(script, method);
	}

	/** The id is the annotation's rule id followed by the idSuffix of the registration, as the rule's. */
	void initialize(QuickfixScriptContext sc, String idSuffix) {
		FixRule fix = method.getAnnotation(FixRule.class);
		// With id "myRule" and suffix "_21", the quick fix id becomes "myRule_21", which matches a
		// rule registered with the same suffix.
		sc.setId(fix.id() + idSuffix);
		sc.setLabel(fix.label());
		sc.setDescription(fix.description());
	}

	public boolean isActivable(QuickfixScriptContext sc) {
		return getTargetType().isInstance(sc.getSelection());
	}

	public boolean repair(QuickfixScriptContext sc) {
		// A repair succeeds only when the method returns Boolean TRUE; void, null or false all
		// mean failure.
		return Boolean.TRUE.equals(invoke(sc.getSelection(), sc));
	}
}
