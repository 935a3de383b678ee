/*
 * Implemented by bindings that can attach value proposals to a control a section gives them.
 */
package com.calveria.eclipse.ui.views.properties.tabbed.bindings;

import org.eclipse.swt.widgets.Control;

/**
 * A binding that proposes values while the user types in a section's control.
 */
public interface IContentAssistBinding {

	void addContentAssist(Control control);
}
