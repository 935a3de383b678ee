/*
 * Edits an integer property that the model holds as a decimal string, while letting the user view
 * and type it in hexadecimal, decimal, octal or binary. A combo beside the text field picks the
 * radix, and changing it re-runs refresh, which converts the stored value into that radix for
 * display. On edit, handleContentsModified converts the typed text back to decimal before writing
 * it through the binding. convert leaves text it cannot parse unchanged.
 */
package com.calveria.ab.common30.ui.properties.sections;

import com.calveria.eclipse.ui.views.properties.tabbed.bindings.IPropertyBinding;

import java.math.BigInteger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * This section allows to display a scalar attribute value (integer).<br>
 * It does not provide any undo functionality. 
 */
public class TextWithRadixChooserSection extends com.calveria.eclipse.ui.views.properties.tabbed.sections.TextSection {
	// 
	// Fields
	// 
	protected CCombo radixWidget;
	/**
	 * Parallel arrays: the combo index picks both the label and the radix, so both must keep the
	 * same order and length. Index 1 is decimal, the initial selection.
	 */
	protected String[] radixLabels = { "hex", "dec", "oct", "bin" };
	protected int[] radixValues = { 16, 10, 8, 2 };
	
	@Override
	public void createControls(Composite parent,
	                           TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		// The combo shares the text field's parent so the form layout can place them side by side;
		// the text field's right edge is then attached to the combo.
		radixWidget = getWidgetFactory().createCCombo(textWidget.getParent());
		radixWidget.setItems(radixLabels);
		radixWidget.select(1);
		radixWidget.setToolTipText("Set the display radix");
		SelectionListener listener = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				refresh();
			}
		};
		radixWidget.addSelectionListener(listener);
		((FormData) textWidget.getLayoutData()).right = new FormAttachment(radixWidget, 0);
		// The combo is pinned to the right edge, 4 pixels from the top.
		FormData data = new FormData();
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(0, 4);
		radixWidget.setLayoutData(data);
	}
	
	protected int currentRadix() {
		return radixValues[radixWidget.getSelectionIndex()];
	}
	
	public void refresh() {
		// Nothing to do before the controls are created
		if (textWidget == null) {
			return;
		}
		// Avoid reacting to our own update
		textWidget.removeListener(SWT.FocusOut, listener);
		// Gets the content
		String text;
	    if (binding instanceof IPropertyBinding<?>) {
		    @SuppressWarnings("unchecked")
			IPropertyBinding<Object> b = (IPropertyBinding<Object>) binding;
			Object value = b.getValue();
			// A null value, or a binding that is not a property binding, shows an empty field.
			if (value == null) {
				text = "";
			} else {
				text = value.toString();
				// The model string is read as decimal, so "255" is shown as "ff" when hex is
				// selected.
				text = convert(text, 10, currentRadix());
			}
	    } else {
	    	text = "";
	    }
		// initialText holds the displayed form, so handleContentsModified compares against what
		// the user sees in the current radix.
		initialText = text;
		textWidget.setText(text);
		// Adjust visibility
	    int visibility = binding != null ? binding.getVisibility() : 0;
	    // With no binding the visibility is 0; the radix combo is hidden only for 4.
	    refreshLabelVisibility(visibility, labelWidget);
	    refreshControlVisibility(visibility, textWidget);
		radixWidget.setVisible(visibility != 4);
		textWidget.addListener(SWT.FocusOut, listener);
	}
	
	@Override
	protected void handleContentsModified() {
		String text = textWidget.getText();
		// Nothing to do if the contents has not been modified
		if (text.equals(initialText)) {
			return;
		}
		// An empty optional value means no value
		if (optional && "".equals(text)) {
			// Null passes through convert unchanged and is written as null.
			text = null;
		}
		// Convert the text to the model radix
		text = convert(text, currentRadix(), 10);
		// Update the value
		if (binding instanceof IPropertyBinding<?>) {
			// Text that parsed is written as decimal: "1a" typed under hex is written as "26".
			// Text that failed to parse is written as typed.
			@SuppressWarnings("unchecked")
			IPropertyBinding<Object> b = (IPropertyBinding<Object>) binding;
			b.setValue(text);
		}
	}

	protected String convert(String text, int fromRadix, int toRadix) {
		// Null or empty text, or equal radixes, return the input unchanged.
		if (text == null || text.length() == 0 || fromRadix == toRadix) {
			return text;
		}
		try {
			// BigInteger accepts a leading minus sign and prints lower-case digits.
			return new BigInteger(text, fromRadix).toString(toRadix);
		} catch (NumberFormatException e) {
			// Unparseable text, such as "12g" under hex, is returned as it is instead of raising
			// an exception.
			return text;
		}
	}
}
