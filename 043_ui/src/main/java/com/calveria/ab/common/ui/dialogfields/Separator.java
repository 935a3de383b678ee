/*
 * A dialog field made of a single label whose style decides its look, such as a separator line or
 * an empty gap. It always spans all the given columns, at a pixel height that defaults to 4 when
 * laid out through the common fillIntoGrid path. The label is created lazily and reused.
 */
package com.calveria.ab.common.ui.dialogfields;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * A separator line (SWT.SEPARATOR style) or an empty gap (SWT.NONE) as a dialog field.
 */
public class Separator extends DialogField {

	private Label fSeparator;
	private final int fStyle;

	public Separator() {
		// With no style, the label draws nothing and acts as a gap.
		this( SWT.NONE );
	}

	public Separator( int style ) {
		fStyle = style;
	}

	/**
	 * Creates the separator spanning nColumns columns, height pixels high.
	 */
	public Control[] doFillIntoGrid( Composite parent, int nColumns, int height ) {
		assertEnoughColumns( nColumns );
		Control separator = getSeparator( parent );
		// Does not grab extra space. The height comes only from heightHint.
		GridData gd = new GridData( GridData.FILL, GridData.BEGINNING, false, false, nColumns, 1 );
		gd.heightHint = height;
		separator.setLayoutData( gd );
		return new Control[] { separator };
	}

	/**
	 * An extra overload that lets callers choose the height. It is not an override, so the base
	 * fillIntoGrid still uses the default height.
	 */
	public Control[] fillIntoGrid( Composite parent, int nColumns, int height ) {
		return doFillIntoGrid( parent, nColumns, height );
	}

	@Override
	protected Control[] doFillIntoGrid( Composite parent, int nColumns ) {
		// The two-argument path used by the base fillIntoGrid always gives 4 pixels.
		return doFillIntoGrid( parent, nColumns, 4 );
	}

	public Control getSeparator( Composite parent ) {
		if ( fSeparator == null ) {
			assertCompositeNotNull( parent );
			fSeparator = new Label( parent, fStyle );
		}
		return fSeparator;
	}
}
