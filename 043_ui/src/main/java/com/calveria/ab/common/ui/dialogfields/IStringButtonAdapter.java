/*
 * Callback that receives the dialog field whose change button was pressed.
 */
package com.calveria.ab.common.ui.dialogfields;

public interface IStringButtonAdapter {

	void changeControlPressed( DialogField field );

}
