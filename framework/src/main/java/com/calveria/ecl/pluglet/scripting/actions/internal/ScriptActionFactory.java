/*
 * Turns an action-script context into a JFace action whose run hands the context to the script
 * runner, copying id, tooltip, icon and accelerator from it; any other kind of context yields
 * null, which callers skip.
 */
package com.calveria.ecl.pluglet.scripting.actions.internal;

import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.context.ScriptContext;
import com.calveria.ecl.pluglet.scripting.script.IScriptActionFactory;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptRunner;

import org.eclipse.jface.action.Action;

/**
 * Makes the menu actions of action scripts: the text is the last segment of the script's label,
 * and running the action runs the script on the selection its context holds.
 */
public class ScriptActionFactory implements IScriptActionFactory {

	/**
	 * One shared instance; it holds no state, and every call builds a fresh action.
	 */
	private static final ScriptActionFactory INSTANCE = new ScriptActionFactory();

	public static IScriptActionFactory getInstance() {
		return INSTANCE;
	}

	public Action createScriptAction(final ScriptContext<?> scriptContext) {
		if (!(scriptContext instanceof ActionScriptContext))
			return null;
		final ActionScriptContext sc = (ActionScriptContext) scriptContext;
		Action action = new Action(sc.getMenuText()) {
			@Override
			public void run() {
				ScriptRunner.getInstance().run(sc);
			}
		};
		action.setId(sc.getId());
		action.setToolTipText(sc.getDescription());
		// Icon and accelerator are set only when present, so a null icon or a 0 accelerator leaves
		// the action's defaults.
		if (sc.getImageDescriptor() != null)
			action.setImageDescriptor(sc.getImageDescriptor());
		if (sc.getAccelerator() != 0)
			action.setAccelerator(sc.getAccelerator());
		return action;
	}
}
