/*
 * AbstractSection's action buttons call execute only when their binding implements this, and then
 * refresh the section.
 */
package com.calveria.eclipse.ui.views.properties.tabbed.bindings;

import com.calveria.eclipse.ui.views.properties.tabbed.util.Action;

/**
 * A binding that runs the actions (buttons) of its section.
 */
public interface IExecutionBinding {

	void execute(Action action);
}
