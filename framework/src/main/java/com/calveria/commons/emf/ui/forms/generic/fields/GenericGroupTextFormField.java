/*
 * Text field of a string property that, when multi-line, uses a wrapping, vertically scrolling
 * text that fills its grid columns and grows with the section. A single-line field behaves exactly
 * like GenericStringFormField.
 */
package com.calveria.commons.emf.ui.forms.generic.fields;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.widgets.IFormWidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Text field of a form over a whole row, several lines high when multi-line.
 */
public class GenericGroupTextFormField extends GenericStringFormField {

	protected boolean multiLine;

	public GenericGroupTextFormField(Object propertyOwner, IProperty property, IFormWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer,
			boolean multiLine) {
		super(propertyOwner, property, widgetFactory, customizer);
		this.multiLine = multiLine;
	}

	@Override
	protected int getTextStyle() {
		// Single-line fields keep the inherited text style.
		return multiLine ? SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER : super.getTextStyle();
	}

	@Override
	protected Control createValueControl(Composite parent, int numColumns) {
		Control control = super.createValueControl(parent, numColumns);
		if (multiLine) {
			// FILL with grab in both directions lets the text take the extra space, and the
			// 60-pixel height hint keeps room for a few lines.
			GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
			data.horizontalSpan = numColumns;
			data.heightHint = 60;
			control.setLayoutData(data);
		}
		return control;
	}
}
