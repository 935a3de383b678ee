package com.calveria.ecl.pluglet.scripting.iscript;

import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

/**
 * A script that the user runs on the selection of its context.
 */
public interface IUserRunnableScript extends IScript {

	/**
	 * Runs the script on the selection of the context.
	 * @return <tt>true</tt> if the script changed something that needs a refresh.
	 */
	boolean run(ActionScriptContext sc);
}
