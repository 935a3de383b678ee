/*
 * Defines the contract every field follows: createWidgets builds its controls in the given
 * composite, after which refresh, setEnabled and setActive act on them, and validate returns the
 * first failing message or null.
 */
package com.calveria.eclipse.dialogs;

import java.beans.PropertyChangeListener;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * A field of a dialog, wizard page, form page or property section: it creates its widgets in a
 * four-column grid (status, label, widget, tool bar), holds a value, validates it and reports its
 * changes to property change listeners (the event source is the field).
 *
 * @param <T> the type of the value the field holds (callers name it as {@code IField<?>})
 */
public interface IField<T> {

	String getLabel();

	void createWidgets(Composite composite, IFactory factory);

	/**
	 * Shows the field's current state in its widgets; with checkValidation, its validation status
	 * too.
	 */
	void refresh(boolean checkValidation);

	/**
	 * @return the message of the first failing check, or null if the field is valid
	 */
	IMessageProvider validate();

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);

	void setEnabled(boolean enabled);

	boolean isEnabled();

	/** Gives the focus to the field's widget. */
	boolean setActive();

	/**
	 * True when the field's widget should take extra vertical space; ListField and TextField pass
	 * it as the grid data's vertical grab flag.
	 */
	boolean grabVerticalSpace();
}
