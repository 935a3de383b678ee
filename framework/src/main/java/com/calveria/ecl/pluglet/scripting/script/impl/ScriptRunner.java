/*
 * The central entry point for calling scripts. Each call dispatches on the script's interface and
 * the context's type together, and catches RuntimeException, so a failing script prints its stack
 * trace on the console and yields a neutral result. Errors are not caught and reach the caller.
 */
package com.calveria.ecl.pluglet.scripting.script.impl;

import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.context.QuickfixScriptContext;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.context.ScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;
import com.calveria.ecl.pluglet.scripting.iscript.IQuickfixScript;
import com.calveria.ecl.pluglet.scripting.iscript.IRuleScript;
import com.calveria.ecl.pluglet.scripting.script.Trace;

/**
 * Calls scripts on behalf of the menus and validators. A script that throws is reported on the
 * Pluglet console instead of breaking its caller.
 */
public class ScriptRunner {

	private static final ScriptRunner INSTANCE = new ScriptRunner();

	public static ScriptRunner getInstance() {
		return INSTANCE;
	}

	/**
	 * @return <tt>true</tt> if the script was initialized without error.
	 */
	public boolean isStarted(ScriptContext<?> sc) {
		// Delegates to the manager, whose started set holds every successfully initialized
		// context.
		return ScriptManager.getInstance().isStarted(sc);
	}

	/**
	 * @return whether the script of the context accepts its current selection; <tt>false</tt> if it
	 *         throws.
	 */
	public boolean isActivable(ScriptContext<?> sc) {
		try {
			Object script = sc.getScript();
			// Script and context must match in kind; a mismatch, such as a rule script in an
			// action context, falls through to false.
			if (script instanceof IActionScript && sc instanceof ActionScriptContext)
				return ((IActionScript) script).isActivable((ActionScriptContext) sc);
			if (script instanceof IRuleScript && sc instanceof RuleScriptContext)
				return ((IRuleScript) script).isActivable((RuleScriptContext) sc);
			if (script instanceof IQuickfixScript && sc instanceof QuickfixScriptContext)
				return ((IQuickfixScript) script).isActivable((QuickfixScriptContext) sc);
		} catch (RuntimeException ex) {
			report(sc, ex);
		}
		return false;
	}

	/**
	 * Runs the rule on the selection of its context.
	 * @return <tt>null</tt> if the selection is valid, else the message; a rule that throws gives the
	 *         exception as message.
	 */
	public String check(RuleScriptContext rsc) {
		try {
			// A rule returning null reports no problem for this selection.
			return rsc.getScript().check(rsc);
		} catch (RuntimeException ex) {
			report(rsc, ex);
			// For a rule labelled "Names" that throws NullPointerException, the message reads:
			// Rule "Names" failed: java.lang.NullPointerException.
			return "Rule \"" + rsc.getLabel() + "\" failed: " + ex;
		}
	}

	/**
	 * Runs the action on the selection of its context.
	 * @return what the script returns; <tt>false</tt> if it throws.
	 */
	public boolean run(ActionScriptContext sc) {
		try {
			return sc.getScript().run(sc);
		} catch (RuntimeException ex) {
			report(sc, ex);
			return false;
		}
	}

	/**
	 * Each report opens a new console error stream and names the context and the selection that
	 * triggered the failure.
	 */
	protected void report(ScriptContext<?> sc, Throwable ex) {
		java.io.PrintStream err = Trace.getInstance().newConsoleErrorPrintStream();
		err.println("Script " + sc + " failed on " + sc.getSelection() + ":");
		ex.printStackTrace(err);
	}
}
