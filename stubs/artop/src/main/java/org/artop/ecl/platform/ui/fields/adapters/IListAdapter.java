/*
 * Stand-in for Artop's (not served) org.artop.ecl.platform.ui.fields.adapters.IListAdapter: what a
 * list field does when one of its buttons is pressed, its selection changes or an item is
 * double-clicked.
 */
package org.artop.ecl.platform.ui.fields.adapters;

import org.artop.ecl.platform.ui.fields.ListField;

public interface IListAdapter {

	void customButtonPressed(ListField field, int index);

	void selectionChanged(ListField field);

	void doubleClicked(ListField field);
}
