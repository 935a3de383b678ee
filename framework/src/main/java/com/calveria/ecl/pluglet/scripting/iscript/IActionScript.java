/*
 * Lifecycle of a menu action script: initialize fills the context once, isActivable is asked for
 * each selection, run is inherited, and release ends its use.
 */
package com.calveria.ecl.pluglet.scripting.iscript;

import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

/**
 * A menu action: {@link #initialize} sets its label and category in the context once, and it is
 * offered in the menus when {@link #isActivable} accepts the current selection.
 */
public interface IActionScript extends IUserRunnableScript {

	void initialize(ActionScriptContext sc);

	boolean isActivable(ActionScriptContext sc);

	void release(ActionScriptContext sc);
}
