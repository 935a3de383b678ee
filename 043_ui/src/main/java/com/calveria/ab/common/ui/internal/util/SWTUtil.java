/*
 * Sizes dialog-field buttons.
 */
package com.calveria.ab.common.ui.internal.util;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;

/**
 * SWT helpers of the dialog fields.
 */
public class SWTUtil {

	/**
	 * The width of a button: at least the dialogs' standard button width, else the width its
	 * label needs.
	 */
	public static int getButtonWidthHint( Button button ) {
		PixelConverter converter = new PixelConverter( button );
		int widthHint = converter.convertHorizontalDLUsToPixels( IDialogConstants.BUTTON_WIDTH );
		// The wider of the two wins: a label needing 120 pixels beats a standard width of 75
		// pixels, and a short label still gets the standard width.
		return Math.max( widthHint, button.computeSize( SWT.DEFAULT, SWT.DEFAULT, true ).x );
	}
}
