package com.calveria.eclipse.dialogs;

/**
 * Layout preferences of a widget factory.
 */
public interface IPreferences {

	/** Number of columns of the grid in which fields are laid out. */
	int getColumnCount();
}
