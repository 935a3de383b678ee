/*
 * Handles the side button of a field, with the field attached to the adapter before it opens
 * dialogs for that field.
 */
package com.calveria.commons.emf.ui.generic.adapters;

import com.calveria.commons.emf.ui.generic.fields.AbstractGenericField;

import org.artop.ecl.platform.ui.fields.IField;

/**
 * Handles the button of a field (e.g. the "..." button beside a combo).
 */
public interface IGenericButtonAdapter {

	void setGenericField(AbstractGenericField genericField);

	/**
	 * Called when the button of the field is pressed.
	 */
	void changeControlPressed(IField field);
}
