package com.calveria.ab.common.ui.dialogfields;

import com.calveria.ab.common.ui.adapters.BasicEditableListAdapter;
import com.calveria.ab.common.ui.internal.util.PixelConverter;
import com.calveria.ab.common.ui.internal.util.SWTUtil;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.validators.BasicStringValidator;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

/**
 * This class is an extension of the basic ListDialogField, adding a text field with an 'Add...'
 * button above the list; it can be inherited.
 */
public class EditableListDialogField extends ListDialogField {

	/**
	 * Positions in buttonLabels. The constructor registers remove, up and down with the
	 * superclass, and getManagedButtonState checks properties, so these must match the array
	 * order.
	 */
	public static int buttonRemoveIndex = 0;
	public static int buttonUpIndex = 1;
	public static int buttonDownIndex = 2;
	public static int buttonPropertiesIndex = 3;

	private static String[] buttonLabels = { CommonUIMessages.labelButton_remove, CommonUIMessages.labelButton_up, CommonUIMessages.labelButton_down,
			CommonUIMessages.labelButton_properties };

	private boolean needsRemoveConfirmation = false;
	/**
	 * if true, a specific sub-composite is created to hold the text field, the 'Add...' button, the
	 * list and its buttons.
	 */
	private boolean specificComposite = false;
	private String fText = new String();

	private Text fTextControl;
	private ModifyListener fModifyListener;
	private Button fButtonAdd;
	private boolean fButtonAddEnabled;
	private IStringButtonAdapter fButtonAddAdapter;

	/**
	 * Accepts a letter followed by at most 31 letters, digits or underscores, 1 to 32 characters
	 * in all; for example "a1_b" passes and "1a" fails.
	 */
	private BasicStringValidator fTextValidator = new BasicStringValidator( fLabelText,
			"[a-zA-Z][a-zA-Z0-9_]{0,31}" );

	/**
	 * The adapter performs the actual add. Add stays disabled afterwards until a text modification
	 * re-validates it. Both the button and the Enter key route here.
	 */
	private void addButtonPressed() {
		fButtonAddAdapter.changeControlPressed( this );
		enableButtonAdd( false );
	}

	/**
	 * Util method for creating the grid layout to be passed to the generic composite (sub-composite)
	 * in the case a specific composite (sub-composite) is created
	 * 
	 * @return the grid layout
	 */
	private static GridLayout gridLayoutForSpecificComposite( int numColumns ) {
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.numColumns = numColumns;
		return gl;
	}

	/**
	 * Util method for creating the table wrap layout to be passed to the generic composite
	 * (sub-composite) in the case a specific composite (sub-composite) is created
	 * 
	 * @return the table wrap layout
	 */
	private static TableWrapLayout tableWrapLayoutForSpecificComposite( int numColumns ) {
		TableWrapLayout twl = new TableWrapLayout();
		twl.topMargin = 0;
		twl.bottomMargin = 0;
		twl.leftMargin = 0;
		twl.rightMargin = 0;
		twl.numColumns = numColumns;
		return twl;
	}

	/**
	 * Util method for creating the grid data to be passed to the sub-item
	 * 
	 * @return the grid data
	 */
	private static GridData gridDataForSpecificComposite( int span ) {
		GridData gd = new GridData( GridData.FILL, GridData.FILL, true, true );
		gd.horizontalSpan = span;
		return gd;
	}

	/**
	 * Util method for creating the table wrap data to be passed to the sub-item
	 * 
	 * @return the table wrap data
	 */
	private static TableWrapData tableWrapDataForSpecificComposite( int span ) {
		TableWrapData twd = new TableWrapData( 256 );
		twd.colspan = span;
		return twd;
	}

	/**
	 * Util for adding a specific sub-composite, depending on if it is needed
	 * 
	 * @param parent
	 *            the parent composite
	 * @param nColumns
	 *            the number of total columns which is known by the super class
	 */
	private Composite createSpecificComposite( Composite parent, int nColumns ) {
		Layout layout = null;
		if ( fUseFormLayout ) {
			// The form layout gets one column fewer than the grid layout for the same number of
			// controls.
			layout = tableWrapLayoutForSpecificComposite( getNumberOfControls() - 1 );
		} else {
			layout = gridLayoutForSpecificComposite( getNumberOfControls() );
		}
		Object data = null;
		if ( fUseFormLayout ) {
			// The sub-composite spans every column except the first one, which holds the label.
			data = tableWrapDataForSpecificComposite( nColumns - 1 );
		} else {
			data = gridDataForSpecificComposite( nColumns - 1 );
		}
		
		Composite composite = new Composite( parent, SWT.NONE );
		composite.setLayout( layout );
		composite.setLayoutData( data );
		composite.setFont( getDefaultFont() );
		return composite;
	}

	/**
	 * UI event handler for text modifications
	 * 
	 * @param e
	 *            the modification event
	 */
	private void doModifyText( ModifyEvent e ) {
		// Add is enabled only for non-empty text that is not already in the list and that passes
		// the validator.
		if ( isOkToUse( fTextControl ) ) {
			fText = fTextControl.getText();
			if ( !fText.isEmpty() ) {
				if ( fElements.contains( fText ) ) {
					enableButtonAdd( false );
				} else {
					IStatus status = fTextValidator.validate( fText );
					if ( status.getSeverity() != IStatus.OK ) {
						enableButtonAdd( false );
					} else {
						// Only toggled when the state actually changes, so repeated valid
						// keystrokes do not re-enable the widget.
						if ( !fButtonAddEnabled ) {
							enableButtonAdd( true );
						}
					}
				}

			} else {
				if ( fButtonAddEnabled ) {
					enableButtonAdd( false );
				}
			}
		}
		// Fires even when the text control is unusable, so listeners are always told of the
		// change.
		dialogFieldChanged();
	}

	/**
	 * The flag keeps the requested state, while the widget also requires the field itself to be
	 * enabled. updateEnableState can then re-apply the flag after the field's enablement changes.
	 */
	private void enableButtonAdd( boolean enable ) {
		if ( isOkToUse( fButtonAdd ) ) {
			fButtonAdd.setEnabled( isEnabled() && enable );
		}
		fButtonAddEnabled = enable;
	}

	/**
	 * Getting a font built from the active shell's font
	 * 
	 * @return the font
	 */
	private Font getDefaultFont() {

		// Uses the active shell's font, or the system font when no shell is active. Only the name
		// and height of the first font data are kept, and the style is forced to normal.
		FontData[] fontDatas = ( Display.getDefault().getActiveShell() != null ? Display.getDefault().getActiveShell().getFont() : Display.getDefault().getSystemFont() ).getFontData();
		FontData data = fontDatas[0];
		return new Font( Display.getCurrent(), data.getName(), data.getHeight(), SWT.NORMAL );
	}

	/**
	 * Util method for creating the grid data for the button Add
	 * 
	 * @return the grid data
	 */
	private static GridData gridDataForButtonAdd( int span, Button button ) {
		GridData gd = new GridData();

		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = false;
		gd.horizontalSpan = span;
		gd.widthHint = SWTUtil.getButtonWidthHint( button );
		return gd;
	}

	/**
	 * Util method for creating the table wrap data for the button Add
	 * 
	 * @return the table wrap data
	 */
	private static TableWrapData tableWrapDataForButtonAdd( int span, Button button ) {
		TableWrapData twd = new TableWrapData();

		twd.align = 128;
		twd.grabHorizontal = false;
		twd.colspan = span;
		twd.maxWidth = SWTUtil.getButtonWidthHint( button );
		return twd;
	}

	/**
	 * Util method for creating the grid data for the text field
	 * 
	 * @return the grid data
	 */
	private static GridData gridDataForText( int span ) {
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = false;
		gd.horizontalSpan = span;
		return gd;
	}

	/**
	 * Util method for creating the table wrap data for the text field
	 * 
	 * @return the table wrap data
	 */
	private static TableWrapData tableWrapDataForText( int span ) {
		TableWrapData twd = new TableWrapData();
		twd.align = 128;
		twd.grabHorizontal = false;
		twd.colspan = span;
		return twd;
	}

	/**
	 * Internal method for confirming before deleting elements
	 */
	private void removeWithConfirmation() {
		// Selected elements are joined with ", "; for example "a" and "b" give "a, b". The plural
		// message is used for more than one element, and nothing is removed unless the user
		// confirms.
		List<Object> selectedElements = getSelectedElements();
		String items = "";
		for ( Object obj : selectedElements ) {
			if ( items.isEmpty() ) {
				items = obj.toString();
			} else {
				items = items + ", " + obj.toString();
			}
		}
		String m = null;
		if ( selectedElements.size() > 1 ) {
			m = NLS.bind( CommonUIMessages.dlg_confirmDeletes_desc, items );
		} else {
			m = NLS.bind( CommonUIMessages.dlg_confirmDelete_desc, items );
		}
		if ( MessageDialog.openConfirm( Display.getDefault().getActiveShell(), CommonUIMessages.dlg_confirmDelete_title, m ) ) {
			removeElements( selectedElements );
		}
	}

	/**
	 * Overriding the button state retrieval
	 */
	@Override
	protected boolean getManagedButtonState( ISelection sel, int index ) {
		// Properties is enabled only when exactly one element is selected. The cast assumes the
		// list always supplies a structured selection.
		if ( index == buttonPropertiesIndex ) { // Only if one and only one is
												// selected
			if ( ( ( IStructuredSelection ) sel ).size() == 1 ) {
				return true;
			} else {
				return false;
			}
		}
		return super.getManagedButtonState( sel, index );
	}

	/**
	 * Overriding the button action
	 */
	@Override
	protected boolean managedButtonPressed( int index ) {
		// Returning true keeps the superclass from also performing its own unconfirmed removal.
		if ( ( needsRemoveConfirmation ) && ( index == buttonRemoveIndex ) ) {
			removeWithConfirmation();
			return true;
		}
		return super.managedButtonPressed( index );
	}

	/**
	 * Overriding the button enablements
	 */
	@Override
	protected void updateEnableState() {
		// The superclass refreshes the list buttons but not Add. Add is re-applied from the stored
		// flag, so disabling the field disables it and re-enabling restores the previous
		// validation result.
		super.updateEnableState();
		if ( isOkToUse( fTextControl ) ) {
			fTextControl.setEnabled( isEnabled() );
		}
		if ( isOkToUse( fButtonAdd ) ) {
			fButtonAdd.setEnabled( isEnabled() && fButtonAddEnabled );
		}
	}

	/**
	 * Internal constructor
	 * 
	 * @param listAdapter
	 *            the list adapter to be used
	 * @param buttonLabels
	 *            the labels for the buttons
	 * @param labelProvider
	 *            the label provider
	 * @param buttonAdapter
	 *            the adapter related to of Add... button
	 * @param specificComposite
	 *            whether a specific sub-composite is created
	 * @param needsRemoveConfirmation
	 *            whether removing elements asks for a confirmation
	 */
	private EditableListDialogField( IListAdapter listAdapter, String[] buttonLabels, ILabelProvider labelProvider, IStringButtonAdapter buttonAdapter,
			boolean specificComposite, boolean needsRemoveConfirmation ) {
		super( listAdapter, buttonLabels, labelProvider );
		this.specificComposite = specificComposite;
		this.needsRemoveConfirmation = needsRemoveConfirmation;
		fButtonAddAdapter = buttonAdapter;

		// Lets the superclass handle remove, up and down at these button positions.
		setRemoveButtonIndex( buttonRemoveIndex );
		setUpButtonIndex( buttonUpIndex );
		setDownButtonIndex( buttonDownIndex );
	}

	public EditableListDialogField( IStringButtonAdapter buttonAdapter, boolean specificComposite, boolean needsRemoveConfirmation ) {
		this( new BasicEditableListAdapter(), buttonAdapter, specificComposite, needsRemoveConfirmation );
	}

	public EditableListDialogField( IListAdapter listAdapter, IStringButtonAdapter buttonAdapter, boolean specificComposite, boolean needsRemoveConfirmation ) {
		this( listAdapter, buttonLabels, new LabelProvider(), buttonAdapter, specificComposite, needsRemoveConfirmation );
	}

	/*
	 * @see StringDialogField and wrapping over: 1- Label, 2- optionnal composite, 3- text Add... button, 4-
	 * listbox, 5- listbox buttons
	 */
	@Override
	public Control[] doFillIntoGrid( Composite parent, int nColumns ) {
		// Layout: label in column 1, the text in nColumns - 2 columns, Add in 1, the list in
		// nColumns - 2, and the button box in 1. For example, nColumns = 4 gives the text and the
		// list 2 columns each.
		PixelConverter converter = new PixelConverter( parent );

		assertEnoughColumns( nColumns );

		Label label = getLabelControl( parent );
		/* The label */
		if ( fUseFormLayout ) {
			TableWrapData twdLabel = tableWrapDataForLabel( 1 );
			twdLabel.valign = TableWrapData.FILL;
			label.setLayoutData( twdLabel );
		} else {
			GridData gdLabel = gridDataForLabel( 1 );
			gdLabel.verticalAlignment = GridData.BEGINNING;
			label.setLayoutData( gdLabel );
		}

		Composite composite = null;
		// Without a sub-composite, the text, Add, list and buttons go straight into the caller's
		// grid.
		if ( specificComposite ) {
			composite = createSpecificComposite( parent, nColumns );
		} else {
			composite = parent;
		}

		/* The text field and the button Add... for it */
		Text text = getTextControl( composite );
		if ( fUseFormLayout ) {
			text.setLayoutData( tableWrapDataForText( nColumns - 2 ) );
		} else {
			text.setLayoutData( gridDataForText( nColumns - 2 ) );
		}

		Button button = getButtonAddControl( composite );
		if ( fUseFormLayout ) {
			button.setLayoutData( tableWrapDataForButtonAdd( 1, button ) );
		} else {
			button.setLayoutData( gridDataForButtonAdd( 1, button ) );
		}

		Control list = getListControl( composite );
		if ( fUseFormLayout ) {
			list.setLayoutData( tableWrapDataForList( nColumns - 2, converter ) );
		} else {
			list.setLayoutData( gridDataForList( nColumns - 2, converter ) );
		}

		Composite buttons = getButtonBox( composite );
		if ( fUseFormLayout ) {
			buttons.setLayoutData( tableWrapDataForButtons( 1 ) );
		} else {
			buttons.setLayoutData( gridDataForButtons( 1 ) );
		}

		// Only the label is returned, although more controls are created.
		return new Control[] { label };
	}

	/**
	 * @return the button 'Add...'
	 * @see ListDialogField
	 */
	public Button getButtonAddControl( Composite parent ) {
		// Created once. Later calls return the existing button and ignore parent.
		if ( fButtonAdd == null ) {
			assertCompositeNotNull( parent );
			String label = CommonUIMessages.labelButton_addWithDots;
			SelectionListener listener = new SelectionListener() {

				@Override
				public void widgetDefaultSelected( SelectionEvent e ) {
					addButtonPressed();
				}

				@Override
				public void widgetSelected( SelectionEvent e ) {
					addButtonPressed();
				}
			};

			fButtonAdd = new Button( parent, SWT.PUSH );
			fButtonAdd.setFont( parent.getFont() );
			fButtonAdd.setText( label );
			// Initial enablement combines the field state with the last validation result.
			fButtonAdd.setEnabled( isEnabled() && fButtonAddEnabled );
			fButtonAdd.addSelectionListener( listener );
		}
		return fButtonAdd;
	}

	/*
	 * @see StringDialogButtonField#getText
	 */
	public String getText() {
		// Cached value, updated by text modifications and by both setters.
		return fText;
	}

	/*
	 * @see StringDialogButtonField#setText(String)
	 */
	public void setText( String text ) {
		// When the control exists, setText triggers its modify listener, which validates and fires
		// dialogFieldChanged. Otherwise the change is fired directly. The caret is then put at the
		// end.
		fText = text;
		if ( isOkToUse( fTextControl ) ) {
			fTextControl.setText( text );
			fTextControl.setSelection( text.length(), text.length() );
		} else {
			dialogFieldChanged();
		}
	}

	public Text getTextControl( Composite parent ) {
		// Created once, with the cached text as its initial content.
		if ( fTextControl == null ) {
			assertCompositeNotNull( parent );
			fModifyListener = new ModifyListener() {
				@Override
				public void modifyText( ModifyEvent e ) {
					doModifyText( e );
				}
			};

			fTextControl = new Text( parent, SWT.SINGLE | SWT.BORDER );
			fTextControl.setText( fText );
			fTextControl.setFont( parent.getFont() );
			fTextControl.addModifyListener( fModifyListener );
			fTextControl.addFocusListener( new FocusListener() {
				@Override
				public void focusGained( FocusEvent event ) {
				}

				@Override
				public void focusLost( FocusEvent event ) {
				}
			} );
			fTextControl.addKeyListener( new KeyListener() {
				@Override
				public void keyReleased( KeyEvent event ) {
				}

				@Override
				public void keyPressed( KeyEvent keyEv ) {
					// Enter adds only when the last validation left Add enabled.
					if ( keyEv.keyCode == '\r' ) { // 13
						if ( fButtonAddEnabled ) {
							addButtonPressed();
						}
					}
				}
			} );
			fTextControl.setEnabled( isEnabled() );
		}
		return fTextControl;
	}

	/**
	 * The modify listener is detached, so neither validation nor dialogFieldChanged runs. The Add
	 * state stays whatever the previous text produced.
	 */
	public void setTextWithoutUpdate( String text ) {
		fText = text;
		if ( isOkToUse( fTextControl ) ) {
			fTextControl.removeModifyListener( fModifyListener ); // remove to
																	// avoid
																	// double
																	// update
			fTextControl.setText( text );
			fTextControl.addModifyListener( fModifyListener );
		}
	}
}
