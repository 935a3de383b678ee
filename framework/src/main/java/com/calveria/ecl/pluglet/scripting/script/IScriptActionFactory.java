package com.calveria.ecl.pluglet.scripting.script;

import com.calveria.ecl.pluglet.scripting.context.ScriptContext;

import org.eclipse.jface.action.Action;

/**
 * Makes the menu action that runs a script.
 */
public interface IScriptActionFactory {

	/**
	 * @return the action running the script of the context, or <tt>null</tt> if the context is no
	 *         action script's.
	 */
	Action createScriptAction(ScriptContext<?> scriptContext);
}
