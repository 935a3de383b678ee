package com.calveria.ab.common.ui.dialogfields;

/**
 * Callbacks from a ListDialogField for selection changes, presses of custom buttons identified by
 * index, and double clicks.
 */
public interface IListAdapter {

	/**
	 * Called when the selection of the list has changed.
	 * 
	 * @param field The list field that has changed
	 */
	void selectionChanged( ListDialogField field );

	/**
	 * Called when a button of the list has been pressed.
	 * 
	 * @param field The list field
	 * @param index The index of the button that has been pressed
	 */
	void customButtonPressed( ListDialogField field, int index );

	/**
	 * Called when a item in the list has been double clicked.
	 * 
	 * @param field The list field
	 */
	void doubleClicked( ListDialogField field );
}
