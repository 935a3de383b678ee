/*
 * Keeps a choice field's selectable values in step with a range that subclasses compute,
 * re-reading it at construction, on forceRefresh and whenever a field registered through
 * refreshFor fires a property change. After each reload, a selection that is no longer offered is
 * cleared, and validation then flags a non-optional field left without a value.
 */
package com.calveria.ab.common.ui.dialogs.fields;

import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Choice field with considering dynamic changes
 */
public abstract class DynamicChoiceField<T> extends ChoiceField<T> implements IDynamicField {
	
	public DynamicChoiceField(String label) {
		super(label);
		// The range is loaded from inside the subclass's super() call, before the subclass's own
		// field initializers have run, so getDynamicValueRange must not rely on them.
		refreshDynamicValueRange();
	}
	
	public DynamicChoiceField(String label, T value) {
		super(label, value, null);
		refreshDynamicValueRange();
	}
	
	public DynamicChoiceField(String label, T value, IValueValidator<T> validator) {
		super(label, value, null, validator);
		refreshDynamicValueRange();
	}
	
	public void refreshDynamicValueRange() {
		List<T> range = getDynamicValueRange();
		// A null range counts as empty, so any current value is then cleared.
		if (range == null)
			range = Collections.emptyList();
		// The range is given a copy rather than the list the subclass returned.
		setValueRange(new ArrayList<T>(range));
		
		// Invalid current selection
		if (!range.contains(getValue()))
			setValue(null);
	}
	
	@Override
	public void forceRefresh(){
		refreshDynamicValueRange();
	}

	abstract protected List<T> getDynamicValueRange();
	
	@Override
	public DynamicChoiceField<T> refreshFor(final IField fld) {
		fld.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getSource() == fld)
					refreshDynamicValueRange();
			}
		});
		return this;
	}
	
	@Override
	public IMessageProvider validate() {
		// Check field value
		IMessageProvider msg = super.validate();
		// The mandatory check runs only when superclass validation found nothing, so an earlier
		// message takes precedence.
		if (msg == null)
			if (!optional && value == null) {
				msg = new IMessageProvider() {
					public String getMessage() {
						return "Field is mandatory";
					}
					public int getMessageType() {
						return IMessageProvider.ERROR;
					}
				};
			}
		
		return msg;
	}
}
