/*
 * Gives quick-fix scripts a context typed to them; it adds nothing to the base context.
 */
package com.calveria.ecl.pluglet.scripting.context;

import com.calveria.ecl.pluglet.scripting.iscript.IQuickfixScript;

/**
 * Context of a quick fix; its id is the id of the rule it repairs.
 */
public class QuickfixScriptContext extends ScriptContext<IQuickfixScript> {

	public QuickfixScriptContext(IQuickfixScript script, String contributor) {
		super(script, contributor);
	}
}
