/*
 * A string field with a push button after the text. All of the text handling is inherited from
 * StringDialogField. Each press calls changeControlPressed, which passes this field to the
 * IStringButtonAdapter given at construction. Like the other controls, the button is created
 * lazily, and it picks up the label and enabled state stored before it existed.
 */
package com.calveria.ab.common.ui.dialogfields;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import com.calveria.ab.common.ui.internal.util.SWTUtil;

/**
 * A string field with a button after the text ("Browse..."); pressing it calls the adapter.
 */
public class StringButtonDialogField extends StringDialogField {

	private Button fBrowseButton;
	private String fBrowseButtonLabel = "..."; //$NON-NLS-1$
	/**
	 * Receives each button press with this field as its argument.
	 */
	private final IStringButtonAdapter fStringButtonAdapter;

	public StringButtonDialogField( IStringButtonAdapter adapter ) {
		fStringButtonAdapter = adapter;
	}

	public void setButtonLabel( String label ) {
		fBrowseButtonLabel = label;
		if ( isOkToUse( fBrowseButton ) ) {
			fBrowseButton.setText( label );
		}
	}

	public void changeControlPressed() {
		fStringButtonAdapter.changeControlPressed( this );
	}

	@Override
	protected Control[] doFillIntoGrid( Composite parent, int nColumns ) {
		assertEnoughColumns( nColumns );
		Label label = getLabelControl( parent );
		label.setLayoutData( gridDataForLabel( 1 ) );
		Text text = getTextControl( parent );
		// The label and button take one column each, and the text takes the rest and grabs extra
		// width. With 3 columns, the text spans 1.
		text.setLayoutData( new GridData( GridData.FILL, GridData.CENTER, true, false, nColumns - 2, 1 ) );
		Button button = getChangeControl( parent );
		GridData gd = new GridData( GridData.FILL, GridData.BEGINNING, false, false );
		// The width hint is taken from SWTUtil so the button gets the width it computes.
		gd.widthHint = SWTUtil.getButtonWidthHint( button );
		button.setLayoutData( gd );
		return new Control[] { label, text, button };
	}

	@Override
	protected int getNumberOfControls() {
		return 3;
	}

	/**
	 * Creates the button on the first call; later calls return it.
	 */
	public Button getChangeControl( Composite parent ) {
		// The parent is needed only for the first call. The stored label and enablement are
		// applied at creation.
		if ( fBrowseButton == null ) {
			assertCompositeNotNull( parent );
			fBrowseButton = new Button( parent, SWT.PUSH );
			fBrowseButton.setFont( parent.getFont() );
			fBrowseButton.setText( fBrowseButtonLabel );
			fBrowseButton.setEnabled( isEnabled() );
			fBrowseButton.addSelectionListener( new SelectionAdapter() {
				@Override
				public void widgetSelected( SelectionEvent e ) {
					changeControlPressed();
				}
			} );
		}
		return fBrowseButton;
	}

	@Override
	protected void updateEnableState() {
		super.updateEnableState();
		if ( isOkToUse( fBrowseButton ) ) {
			fBrowseButton.setEnabled( isEnabled() );
		}
	}
}
