/*
 * Shared dialog constants; ADD_ID is the integer 5000.
 */
package com.calveria.ab.common.ui.wizards.dialogs;

public interface IABDialogConstants {

	public final static int ADD_ID = 5000;

}
