package com.calveria.ab.common.ui.dialogfields;

/**
 * Notified when a dialog field's model changes; the field passes itself.
 */
public interface IDialogFieldListener {

	/**
	 * The model has changed, the source is given.
	 * 
	 * @param field The source of the change
	 */
	void dialogFieldChanged( DialogField field );
}
