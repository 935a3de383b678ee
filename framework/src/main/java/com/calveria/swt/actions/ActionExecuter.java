/*
 * Lets a host decide how actions run. The raw executer below runs them directly.
 */
package com.calveria.swt.actions;

/**
 * Runs the actions of fields and controllers: the host (dialog, form editor, property section)
 * decides whether an action runs directly or inside a model transaction.
 */
public interface ActionExecuter {

	void executeAction(Action action);

	/**
	 * Runs every visible action directly, without any transaction.
	 */
	public static class RawActionExecuter implements ActionExecuter {

		public static final RawActionExecuter instance = new RawActionExecuter();

		public void executeAction(Action action) {
			// Hidden and disabled actions are skipped silently, and the execution model is
			// ignored.
			if (action.getVisibility() == Action.VISIBLE) {
				action.run();
			}
		}
	}
}
