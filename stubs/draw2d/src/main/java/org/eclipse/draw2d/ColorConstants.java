/*
 * Stand-in for the ColorConstants interface of Eclipse GEF's Draw2d (org.eclipse.draw2d), which no
 * package registry serves: the named colours that the decorators and the search script use. The
 * colours need no display, so decorators may read them from any thread.
 */
package org.eclipse.draw2d;

import org.eclipse.swt.graphics.Color;

/**
 * Only three of Draw2d's many named colours are declared here.
 */
public interface ColorConstants {

	Color black = new Color( 0, 0, 0 );
	Color red = new Color( 255, 0, 0 );
	Color lightGray = new Color( 192, 192, 192 );
}
