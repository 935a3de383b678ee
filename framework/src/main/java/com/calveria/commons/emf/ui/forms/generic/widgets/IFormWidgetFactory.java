/*
 * Widget creation contract for form fields, adding to the platform widget factory the label, text,
 * form text and combo creators plus an adapt call for controls made outside the factory.
 */
package com.calveria.commons.emf.ui.forms.generic.widgets;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormText;

/**
 * Widget factory of the forms: its widgets are painted like the form they are in.
 */
public interface IFormWidgetFactory extends IWidgetFactory {

	/**
	 * The style bits are passed through to the created label.
	 */
	Label createLabel(Composite parent, String text, int style);

	/**
	 * A label spanning the given number of columns of a grid layout.
	 */
	Label createLabel(Composite parent, String text, int horizontalSpan, boolean grabExcessHorizontalSpace);

	Text createText(Composite parent);

	FormText createFormText(Composite parent);

	/**
	 * The combo used by single-valued combo fields of a form.
	 */
	CCombo createCCombo(Composite parent);

	/**
	 * Paints a control created elsewhere like the form.
	 */
	void adapt(Control control);
}
