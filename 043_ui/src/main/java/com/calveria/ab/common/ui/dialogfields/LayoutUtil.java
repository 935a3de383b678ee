/*
 * Two helpers that adjust the GridData a dialog field has already given its control.
 */
package com.calveria.ab.common.ui.dialogfields;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;

/**
 * Changes the grid data of controls laid out by the dialog fields.
 */
public class LayoutUtil {

	/**
	 * Sets the width hint of a control that has grid data.
	 */
	public static void setWidthHint( Control control, int widthHint ) {
		Object ld = control.getLayoutData();
		// Controls with no layout data, or with other layout data such as TableWrapData, are left
		// unchanged without an error.
		if ( ld instanceof GridData ) {
			( ( GridData ) ld ).widthHint = widthHint;
		}
	}

	/**
	 * Makes a control that has grid data fill and grab the horizontal space.
	 */
	public static void setHorizontalGrabbing( Control control ) {
		Object ld = control.getLayoutData();
		if ( ld instanceof GridData ) {
			( ( GridData ) ld ).grabExcessHorizontalSpace = true;
			( ( GridData ) ld ).horizontalAlignment = GridData.FILL;
		}
	}
}
