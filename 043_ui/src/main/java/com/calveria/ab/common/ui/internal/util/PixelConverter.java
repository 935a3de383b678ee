/*
 * Exposes JFace's pixel converter unchanged in this package, turning character and dialog units
 * into pixels for a control's font.
 */
package com.calveria.ab.common.ui.internal.util;

import org.eclipse.swt.widgets.Control;

/**
 * Converts character and dialog units to pixels for the font of a control.
 */
public class PixelConverter extends org.eclipse.jface.layout.PixelConverter {

	public PixelConverter( Control control ) {
		super( control );
	}
}
