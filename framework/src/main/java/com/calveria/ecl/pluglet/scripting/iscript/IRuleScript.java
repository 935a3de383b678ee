/*
 * Validation rule lifecycle: initialize prepares the context, isActivable filters the selection,
 * check judges each element, and release ends the rule's use.
 */
package com.calveria.ecl.pluglet.scripting.iscript;

import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;

/**
 * A validation rule: {@link #check} returns <tt>null</tt> when the selection of the context is
 * valid, else the message of the problem.
 */
public interface IRuleScript extends IScript {

	void initialize(RuleScriptContext sc);

	boolean isActivable(RuleScriptContext sc);

	String check(RuleScriptContext sc);

	void release(RuleScriptContext sc);
}
