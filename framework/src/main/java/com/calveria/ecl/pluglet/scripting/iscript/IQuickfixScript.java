/*
 * Quick-fix contract: isActivable tells whether the fix applies to the context's selection, and
 * repair carries it out.
 */
package com.calveria.ecl.pluglet.scripting.iscript;

import com.calveria.ecl.pluglet.scripting.context.QuickfixScriptContext;

/**
 * Repairs the selection of its context for the rule whose id the context carries.
 */
public interface IQuickfixScript extends IScript {

	boolean isActivable(QuickfixScriptContext sc);

	/**
	 * @return <tt>true</tt> if the selection was repaired.
	 */
	boolean repair(QuickfixScriptContext sc);
}
