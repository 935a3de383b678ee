/*
 * Stand-in for Artop's (not served) org.artop.ecl.platform.ui.widgets.IWidgetFactory: makes the
 * widgets of fields and dialogs in a grid layout.
 */
package org.artop.ecl.platform.ui.widgets;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public interface IWidgetFactory {

	Label createLabel(Composite parent, String text);

	/** A combo spanning horizontalSpan grid columns, grabbing the free width if asked. */
	Combo createCombo(Composite parent, int style, boolean grabExcessHorizontalSpace, int horizontalSpan);

	Button createButton(Composite parent, String text, int style);
}
