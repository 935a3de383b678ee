/*
 * Shows read-only formatted text that spans a full row of the field grid. The field's label
 * carries the markup, and createWidgets wraps it in a form element for parsing.
 */
package com.calveria.eclipse.dialogs.forms;

import com.calveria.eclipse.dialogs.Field;
import com.calveria.eclipse.dialogs.IFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormText;

/**
 * A formatted text over the whole row, written in the forms markup (&lt;p&gt;, &lt;b&gt;,
 * &lt;br/&gt;, &lt;li&gt;...).
 */
public class StaticRichText extends Field {

	protected FormText textWidget;

	public StaticRichText(String markup) {
		super(markup);
	}

	@Override
	public void createWidgets(Composite composite, IFactory factory) {
		textWidget = new FormText(composite, SWT.WRAP);
		textWidget.setBackground(composite.getBackground());
		// The markup is wrapped in the form root that FormText needs before it parses tags; a null
		// label gives an empty form. Tags are parsed, and URLs are not turned into links.
		textWidget.setText("<form>" + (label == null ? "" : label) + "</form>", true, false);
		// The horizontal span equals the preferences' column count, so the text takes the whole
		// row.
		textWidget.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, factory.getPreferences().getColumnCount(), 1));
	}
}
