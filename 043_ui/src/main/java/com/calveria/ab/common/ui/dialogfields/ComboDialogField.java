/*
 * A label plus an SWT combo whose items, selected index and text are cached in fields, so they can
 * be set before the combo exists and read after it is gone. getComboControl creates the combo
 * lazily and copies the cached state into it. After that, the combo's modify and selection events
 * copy its state back into the fields and notify the listeners through dialogFieldChanged. When
 * the combo is live, setText and selectItem write to the control and let its listeners refresh the
 * cache; otherwise they update the cache directly.
 */
package com.calveria.ab.common.ui.dialogfields;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

import com.calveria.ab.common.ui.messages.CommonUIMessages;

/**
 * A label and a combo: the items, the selected index and the text shown.
 */
public class ComboDialogField extends DialogField {

	/** The items of a combo that has nothing to offer. */
	public static final String[] EMPTY_LIST = { CommonUIMessages.emptyListItem };

	private String fText = ""; //$NON-NLS-1$
	/**
	 * -1 means no item is selected. In that case fText is what the combo shows.
	 */
	private int fSelectionIndex = -1;
	private String[] fItems = new String[0];
	private Combo fComboControl;
	private final int fFlags;

	/**
	 * @param flags
	 *            the style of the combo (e.g. SWT.READ_ONLY)
	 */
	public ComboDialogField( int flags ) {
		fFlags = flags;
	}

	@Override
	protected Control[] doFillIntoGrid( Composite parent, int nColumns ) {
		assertEnoughColumns( nColumns );
		Label label = getLabelControl( parent );
		label.setLayoutData( gridDataForLabel( 1 ) );
		Combo combo = getComboControl( parent );
		// The label takes one column and the combo takes the rest. With 3 columns, the combo spans
		// 2.
		combo.setLayoutData( new GridData( GridData.FILL, GridData.CENTER, false, false, nColumns - 1, 1 ) );
		return new Control[] { label, combo };
	}

	@Override
	protected int getNumberOfControls() {
		return 2;
	}

	/**
	 * Creates the combo on the first call; later calls return it (parent may then be null).
	 */
	public Combo getComboControl( Composite parent ) {
		if ( fComboControl == null ) {
			assertCompositeNotNull( parent );
			fComboControl = new Combo( parent, fFlags );
			fComboControl.setItems( fItems );
			// A cached selection wins over the cached text. Free text is applied only when no item
			// is selected.
			if ( fSelectionIndex != -1 ) {
				fComboControl.select( fSelectionIndex );
			} else {
				fComboControl.setText( fText );
			}
			fComboControl.setFont( parent.getFont() );
			// Both the modify and the selection paths run doModifyText, so a user change reaches
			// the listeners through either event.
			fComboControl.addModifyListener( e -> doModifyText() );
			fComboControl.addSelectionListener( new SelectionAdapter() {
				@Override
				public void widgetSelected( SelectionEvent e ) {
					doModifyText();
				}
			} );
			fComboControl.setEnabled( isEnabled() );
		}
		return fComboControl;
	}

	private void doModifyText() {
		// Once the combo is disposed, the cached values are kept as they were, but the listeners
		// are still told.
		if ( isOkToUse( fComboControl ) ) {
			fText = fComboControl.getText();
			fSelectionIndex = fComboControl.getSelectionIndex();
		}
		dialogFieldChanged();
	}

	@Override
	public boolean setFocus() {
		if ( isOkToUse( fComboControl ) ) {
			fComboControl.setFocus();
		}
		return true;
	}

	@Override
	protected void updateEnableState() {
		super.updateEnableState();
		if ( isOkToUse( fComboControl ) ) {
			fComboControl.setEnabled( isEnabled() );
		}
	}

	public String[] getItems() {
		return fItems;
	}

	/**
	 * Sets the items; the selection is cleared.
	 */
	public void setItems( String[] items ) {
		fItems = items;
		// Replacing the items drops the old selection and text, because the old index may not
		// exist in the new array.
		fSelectionIndex = -1;
		fText = ""; //$NON-NLS-1$
		if ( isOkToUse( fComboControl ) ) {
			fComboControl.setItems( items );
		}
		dialogFieldChanged();
	}

	public String getText() {
		return fText;
	}

	public void setText( String text ) {
		fText = text;
		if ( isOkToUse( fComboControl ) ) {
			// With a live combo, the cache is not touched here. It is refreshed only if the
			// combo's own listeners fire.
			fComboControl.setText( text );
		} else {
			dialogFieldChanged();
		}
	}

	/**
	 * Selects the item of that index; returns false when there is none.
	 */
	public boolean selectItem( int index ) {
		// The range is checked against the cached items, which can differ from the combo's items
		// only if the combo was changed directly.
		if ( index < 0 || index >= fItems.length ) {
			return false;
		}
		if ( isOkToUse( fComboControl ) ) {
			// With a live combo, fSelectionIndex and fText are left for the combo's listeners to
			// update. The listeners of this field are told below either way.
			fComboControl.select( index );
		} else {
			fSelectionIndex = index;
			fText = fItems[index];
		}
		dialogFieldChanged();
		return true;
	}

	/**
	 * Selects the item equal to name; returns false when there is none.
	 */
	public boolean selectItem( String name ) {
		for ( int i = 0; i < fItems.length; i++ ) {
			// The first equal item wins when names repeat. A null name matches nothing.
			if ( fItems[i].equals( name ) ) {
				return selectItem( i );
			}
		}
		return false;
	}

	public int getSelectionIndex() {
		return fSelectionIndex;
	}
}
