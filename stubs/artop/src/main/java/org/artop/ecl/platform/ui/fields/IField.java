/*
 * Stand-in for Artop's (not served) org.artop.ecl.platform.ui.fields.IField: a labelled input field
 * laid out in a grid.
 */
package org.artop.ecl.platform.ui.fields;

import org.eclipse.swt.widgets.Composite;

public interface IField {

	/** Creates the field's controls in the parent, whose grid layout has numColumns columns. */
	void fillIntoGrid(Composite parent, int numColumns);

	/** The number of grid columns the field's controls take at least. */
	int getNumberOfControls();

	void setLabelText(String labelText);

	void setEnabled(boolean enabled);

	boolean setFocus();
}
