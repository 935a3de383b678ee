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

	void initialize(QuickfixScriptContext sc) {
		FixRule fix = method.getAnnotation(FixRule.class);
		sc.setId(fix.id());
		sc.setLabel(fix.label());
		sc.setDescription(fix.description());
	}

	public boolean isActivable(QuickfixScriptContext sc) {
		return getTargetType().isInstance(sc.getSelection());
	}

	public boolean repair(QuickfixScriptContext sc) {
		return Boolean.TRUE.equals(invoke(sc.getSelection(), sc));
	}
}
