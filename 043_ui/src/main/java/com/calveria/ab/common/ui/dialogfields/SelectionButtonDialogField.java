/*
 * A push, check or radio style button that shows the field's label text and keeps its selected
 * state in fIsSelected. The state can be set before the button exists and is copied in when
 * getSelectionButton creates it. A user click copies the button's state back and notifies the
 * listeners. setSelection updates both the field and the button and always notifies.
 */
package com.calveria.ab.common.ui.dialogfields;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A check box or radio button (the label is the button's text).
 */
public class SelectionButtonDialogField extends DialogField {

	private Button fButton;
	/**
	 * Held so a selection set before creation is applied to the new button.
	 */
	private boolean fIsSelected;
	private final int fButtonStyle;

	/**
	 * @param buttonStyle
	 *            SWT.CHECK, SWT.RADIO or SWT.TOGGLE
	 */
	public SelectionButtonDialogField( int buttonStyle ) {
		fButtonStyle = buttonStyle;
	}

	@Override
	protected Control[] doFillIntoGrid( Composite parent, int nColumns ) {
		// No separate label is created. The button, which carries the text, spans all the columns.
		assertEnoughColumns( nColumns );
		Button button = getSelectionButton( parent );
		GridData gd = new GridData();
		gd.horizontalSpan = nColumns;
		gd.horizontalAlignment = GridData.FILL;
		button.setLayoutData( gd );
		return new Control[] { button };
	}

	/**
	 * Creates the button on the first call; later calls return it.
	 */
	public Button getSelectionButton( Composite group ) {
		if ( fButton == null ) {
			assertCompositeNotNull( group );
			fButton = new Button( group, fButtonStyle );
			fButton.setFont( group.getFont() );
			fButton.setText( fLabelText );
			fButton.setEnabled( isEnabled() );
			fButton.setSelection( fIsSelected );
			fButton.addSelectionListener( new SelectionAdapter() {
				@Override
				public void widgetSelected( SelectionEvent e ) {
					doWidgetSelected();
				}
			} );
		}
		return fButton;
	}

	private void doWidgetSelected() {
		// A click on a disposed button is ignored and nothing is told.
		if ( isOkToUse( fButton ) ) {
			fIsSelected = fButton.getSelection();
			dialogFieldChanged();
		}
	}

	@Override
	public void setLabelText( String labeltext ) {
		fLabelText = labeltext;
		if ( isOkToUse( fButton ) ) {
			fButton.setText( labeltext );
		}
	}

	public boolean isSelected() {
		return fIsSelected;
	}

	public void setSelection( boolean selected ) {
		fIsSelected = selected;
		if ( isOkToUse( fButton ) ) {
			fButton.setSelection( selected );
		}
		// The listeners are told even when the value has not changed.
		dialogFieldChanged();
	}

	@Override
	protected void updateEnableState() {
		super.updateEnableState();
		if ( isOkToUse( fButton ) ) {
			fButton.setEnabled( isEnabled() );
		}
	}
}
