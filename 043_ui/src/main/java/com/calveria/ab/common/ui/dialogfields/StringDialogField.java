/*
 * A label and an SWT text whose value is cached in fText. The value can be set before the control
 * exists and read after it is gone. getTextControl creates the text lazily and copies fText into
 * it. From then on, the modify listener copies every change back into fText and notifies the
 * listeners. StringButtonDialogField builds on this class and adds a button.
 */
package com.calveria.ab.common.ui.dialogfields;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A label and a text: getText gives the last text typed or set.
 */
public class StringDialogField extends DialogField {

	private String fText = ""; //$NON-NLS-1$
	private Text fTextControl;
	private final int fStyle;

	public StringDialogField() {
		// The default is a single-line text with a border.
		this( SWT.SINGLE | SWT.BORDER );
	}

	/**
	 * @param style
	 *            the style of the text control
	 */
	public StringDialogField( int style ) {
		fStyle = style;
	}

	@Override
	protected Control[] doFillIntoGrid( Composite parent, int nColumns ) {
		assertEnoughColumns( nColumns );
		Label label = getLabelControl( parent );
		label.setLayoutData( gridDataForLabel( 1 ) );
		Text text = getTextControl( parent );
		// The label takes one column and the text takes the rest without grabbing extra width.
		// With 2 columns, the text spans 1.
		GridData gd = new GridData( GridData.FILL, GridData.CENTER, false, false, nColumns - 1, 1 );
		text.setLayoutData( gd );
		return new Control[] { label, text };
	}

	@Override
	protected int getNumberOfControls() {
		return 2;
	}

	/**
	 * Creates the text on the first call; later calls return it (parent may then be null).
	 */
	public Text getTextControl( Composite parent ) {
		if ( fTextControl == null ) {
			assertCompositeNotNull( parent );
			fTextControl = new Text( parent, fStyle );
			// The text is set before the listener is added, so creating the control does not
			// notify anyone.
			fTextControl.setText( fText );
			fTextControl.setFont( parent.getFont() );
			fTextControl.addModifyListener( e -> {
				fText = fTextControl.getText();
				dialogFieldChanged();
			} );
			fTextControl.setEnabled( isEnabled() );
		}
		return fTextControl;
	}

	@Override
	public boolean setFocus() {
		if ( isOkToUse( fTextControl ) ) {
			fTextControl.setFocus();
			// Selecting the whole text lets a user type over it at once.
			fTextControl.setSelection( 0, fTextControl.getText().length() );
		}
		return true;
	}

	@Override
	protected void updateEnableState() {
		super.updateEnableState();
		if ( isOkToUse( fTextControl ) ) {
			fTextControl.setEnabled( isEnabled() );
		}
	}

	public String getText() {
		return fText;
	}

	/**
	 * Sets the text; the listeners are told of the change.
	 */
	public void setText( String text ) {
		fText = text;
		if ( isOkToUse( fTextControl ) ) {
			// With a live control, fText and the notification come from the control's modify
			// listener. Only without a control are fText set and the listeners told here.
			fTextControl.setText( text );
		} else {
			dialogFieldChanged();
		}
	}
}
