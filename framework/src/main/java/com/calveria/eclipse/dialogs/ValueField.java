/*
 * Holds one editable value for a field and checks it against a validator that may be swapped or
 * absent. Setting the value refreshes the field's display and status before listeners are told of
 * the change, so a listener that calls validate sees the new value.
 */
package com.calveria.eclipse.dialogs;

import com.calveria.eclipse.dialogs.validators.IValueValidator;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * A field that edits one value, checked by an optional validator.
 * 
 * @param <V> type of the value
 */
public abstract class ValueField<V> extends Field {

	protected V value;

	/** An optional field may be left empty (null value). */
	protected boolean optional = false;

	protected IValueValidator<V> validator;

	public ValueField(String label, V value, IValueValidator<V> validator) {
		super(label);
		this.value = value;
		this.validator = validator;
	}

	public V getValue() {
		return value;
	}

	/**
	 * Sets the value, shows it and its validation status, and tells the listeners if it changed.
	 */
	public void setValue(V value) {
		V oldValue = this.value;
		this.value = value;
		// The refresh runs before the change event, so listeners find the widgets already showing
		// the new value.
		refresh(true);
		propertyChanged("value", oldValue, value);
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
		refresh(true);
	}

	public void setValidator(IValueValidator<V> validator) {
		this.validator = validator;
		refreshStatus();
	}

	@Override
	public IMessageProvider validate() {
		// The validator itself is returned as the message provider, so its message and type
		// describe this value; with no validator every value, null included, passes.
		if (validator != null && !validator.isValid(value)) {
			return validator;
		}
		return null;
	}
}
