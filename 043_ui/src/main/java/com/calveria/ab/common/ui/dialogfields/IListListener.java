/*
 * Deprecated callbacks that take the selected list elements for move-up, move-down and remove
 * events.
 */
package com.calveria.ab.common.ui.dialogfields;

import java.util.List;

@Deprecated
public interface IListListener {

	void elementsMovedUp( List<Object> selectedElements );

	void elementsMovedDown( List<Object> selectedElements );

	void elementsRemoved( List<Object> selectedElements );

}
