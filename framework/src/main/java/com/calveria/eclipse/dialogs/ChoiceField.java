/*
 * Lets the user pick one value from a list of values shown as texts in a read-only combo box. The
 * combo items are rebuilt from the range at each refresh, with an empty first item when the field
 * is optional, and the selected index is mapped back to a range element in the selection listener.
 * A value outside the range is still displayed as text. refreshFor ties this field's display to
 * another field's changes, which fits a range that depends on another value.
 */
package com.calveria.eclipse.dialogs;

import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * A choice of one value among a range, shown by {@link #getText(Object)} in a drop-down list. An
 * optional field offers an empty entry first, which gives a null value.
 * 
 * @param <T> type of the values
 */
public class ChoiceField<T> extends ValueField<T> {

	protected List<T> valueRange;

	protected CCombo comboWidget;

	public ChoiceField(String label) {
		this(label, null, null);
	}

	public ChoiceField(String label, T value, List<T> valueRange) {
		this(label, value, valueRange, null);
	}

	public ChoiceField(String label, T value, List<T> valueRange, IValueValidator<T> validator) {
		super(label, value, validator);
		// The range is copied, so later edits of the caller's list have no effect until
		// setValueRange.
		this.valueRange = valueRange == null ? new ArrayList<T>() : new ArrayList<T>(valueRange);
	}

	/** The text shown for a value of the range. */
	public String getText(T element) {
		return String.valueOf(element);
	}

	/** The range itself: callers may add to it, then refresh the field. */
	public List<T> getValueRange() {
		return valueRange;
	}

	public void setValueRange(List<T> valueRange) {
		this.valueRange = valueRange == null ? new ArrayList<T>() : new ArrayList<T>(valueRange);
		// Revalidates too, since the current value may have left the range.
		refresh(true);
	}

	@Override
	public void createWidgets(Composite composite, IFactory factory) {
		createLabel(composite, factory, label + labelSuffix);
		comboWidget = factory.createCombo(composite, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		// Without actions the combo also takes the tool bar column, spanning two.
		comboWidget.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, hasToolBar() ? 1 : 2, 1));
		comboWidget.setVisibleItemCount(15);
		comboWidget.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The empty first entry shifts the indexes; e.g. with an optional field, combo
				// index 3 gives range index 2, and the empty entry gives -1, hence null.
				int index = comboWidget.getSelectionIndex() - (optional ? 1 : 0);
				setValue(index >= 0 && index < valueRange.size() ? valueRange.get(index) : null);
			}
		});
		// Fills the items and the selection once the widget exists.
		refresh(true);
		createToolBar(composite, factory);
		createPopUpMenu(comboWidget);
	}

	@Override
	public void refresh(boolean checkValidation) {
		super.refresh(checkValidation);
		if (!hasWidget(comboWidget)) {
			return;
		}
		List<String> items = new ArrayList<String>();
		if (optional) {
			// The empty entry stands for the null value of an optional field.
			items.add("");
		}
		for (T element : valueRange) {
			String text = getText(element);
			items.add(text == null ? "" : text);
		}
		// Items are replaced only when their texts differ from the widget's current ones.
		if (!items.equals(Arrays.asList(comboWidget.getItems()))) {
			comboWidget.setItems(items.toArray(new String[items.size()]));
		}
		// Maps the value to a combo index; e.g. the second range element of an optional field
		// gives 1 + 1 = 2, and null on an optional field gives 0.
		int index = valueRange.indexOf(value);
		if (index >= 0) {
			index += optional ? 1 : 0;
		} else if (value == null && optional) {
			index = 0;
		}
		if (index < 0) {
			// a value outside the range is still shown
			comboWidget.setText(value == null ? "" : String.valueOf(getText(value)));
		} else if (comboWidget.getSelectionIndex() != index) {
			comboWidget.select(index);
		}
		comboWidget.setEnabled(enabled);
	}

	@Override
	public boolean setActive() {
		return hasWidget(comboWidget) && comboWidget.setFocus();
	}

	/**
	 * Shows this field again, and its validation status, whenever the other field changes; returns
	 * this field for chaining.
	 */
	public ChoiceField<T> refreshFor(final IField field) {
		field.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Only events whose source is that field count; events from the fields inside a
				// composite carry the inner field as source and are ignored.
				if (evt.getSource() == field) {
					refresh(true);
				}
			}
		});
		return this;
	}
}
