/*
 * Lets a field manager create, refresh and enable a field that edits one property without knowing
 * its control type. createControl must come before refreshField can show anything.
 */
package com.calveria.commons.emf.ui.generic.fields;

import com.calveria.commons.emf.bindings.generic.IPropertyBinding;

import org.eclipse.swt.widgets.Composite;

/**
 * A field that shows and edits one bound property.
 */
public interface IGenericField {

	IPropertyBinding getPropertyBinding();

	/**
	 * Creates the label and the controls of the field in a parent with a grid of the given number
	 * of columns.
	 */
	void createControl(Composite parent, int numColumns);

	/**
	 * Shows the current value of the property.
	 */
	void refreshField();

	/**
	 * @return whether the controls of the field exist and are not disposed.
	 */
	boolean isAccessible();

	void setEnabled(boolean enabled);
}
