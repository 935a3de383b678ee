/*
 * A label, an SWT table viewer and a column of push buttons side by side. fElements holds the
 * shown elements and is the viewer's input. Every change to it goes through refreshList, which
 * resets the input, updates the buttons and notifies the listeners. A button press is handled here
 * when its index matches the remove, up or down index. Any other index is passed to the
 * IListAdapter, which is also told of selection changes and double clicks. Button enablement
 * depends on the current selection and is recomputed after each selection change, list change or
 * enablement change.
 */
package com.calveria.ab.common.ui.dialogfields;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.TableWrapData;

import com.calveria.ab.common.ui.internal.util.SWTUtil;

/**
 * A label, a list of elements and a column of buttons beside it. The buttons registered by
 * setRemoveButtonIndex, setUpButtonIndex and setDownButtonIndex remove and move the selected
 * elements; the others are handed to the list adapter.
 */
public class ListDialogField extends DialogField {

	/**
	 * Replaced, not mutated, by setElements. refreshList therefore passes the current list to the
	 * viewer again.
	 */
	protected List<Object> fElements = new ArrayList<Object>();
	protected final IListAdapter fListAdapter;
	protected final ILabelProvider fLabelProvider;
	private final String[] fButtonLabels;
	/**
	 * Null until getButtonBox runs. Each slot lines up with the label of the same index.
	 */
	private Button[] fButtonControls;
	/**
	 * -1 means no button has that role. Any index that is not registered goes to the adapter.
	 */
	private int fRemoveButtonIndex = -1;
	private int fUpButtonIndex = -1;
	private int fDownButtonIndex = -1;
	private TableViewer fTable;
	private Composite fButtonsControl;

	public ListDialogField( IListAdapter adapter, String[] buttonLabels, ILabelProvider labelProvider ) {
		fListAdapter = adapter;
		// Null labels give an empty button column.
		fButtonLabels = buttonLabels == null ? new String[0] : buttonLabels;
		fLabelProvider = labelProvider;
	}

	public void setRemoveButtonIndex( int removeButtonIndex ) {
		fRemoveButtonIndex = removeButtonIndex;
	}

	public void setUpButtonIndex( int upButtonIndex ) {
		fUpButtonIndex = upButtonIndex;
	}

	public void setDownButtonIndex( int downButtonIndex ) {
		fDownButtonIndex = downButtonIndex;
	}

	@Override
	protected Control[] doFillIntoGrid( Composite parent, int nColumns ) {
		// The converter uses the parent's font to turn character rows into pixels for the list
		// height.
		PixelConverter converter = new PixelConverter( parent );
		assertEnoughColumns( nColumns );
		Label label = getLabelControl( parent );
		GridData gdLabel = gridDataForLabel( 1 );
		gdLabel.verticalAlignment = GridData.BEGINNING;
		label.setLayoutData( gdLabel );
		Control list = getListControl( parent );
		// Label 1 column, buttons 1 column, list the rest. With 4 columns, the list spans 2.
		list.setLayoutData( gridDataForList( nColumns - 2, converter ) );
		Composite buttons = getButtonBox( parent );
		buttons.setLayoutData( gridDataForButtons( 1 ) );
		return new Control[] { label, list, buttons };
	}

	@Override
	protected int getNumberOfControls() {
		return 3;
	}

	protected static GridData gridDataForList( int span, PixelConverter converter ) {
		GridData gd = new GridData( GridData.FILL, GridData.FILL, true, true, span, 1 );
		// The table is six character rows high and grows in both directions.
		gd.heightHint = converter.convertHeightInCharsToPixels( 6 );
		return gd;
	}

	protected static TableWrapData tableWrapDataForList( int span, PixelConverter converter ) {
		TableWrapData twd = new TableWrapData( TableWrapData.FILL_GRAB, TableWrapData.FILL_GRAB );
		twd.colspan = span;
		twd.heightHint = converter.convertHeightInCharsToPixels( 6 );
		return twd;
	}

	protected static GridData gridDataForButtons( int span ) {
		GridData gd = new GridData( GridData.FILL, GridData.BEGINNING, false, false, span, 1 );
		return gd;
	}

	protected static TableWrapData tableWrapDataForButtons( int span ) {
		TableWrapData twd = new TableWrapData( TableWrapData.FILL );
		twd.colspan = span;
		return twd;
	}

	/**
	 * Creates the list on the first call; later calls return it.
	 */
	public Control getListControl( Composite parent ) {
		if ( fTable == null ) {
			assertCompositeNotNull( parent );
			fTable = new TableViewer( parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL );
			// The array content provider shows fElements in list order, one row per element.
			fTable.setContentProvider( ArrayContentProvider.getInstance() );
			if ( fLabelProvider != null ) {
				fTable.setLabelProvider( fLabelProvider );
			}
			fTable.setInput( fElements );
			fTable.getControl().setFont( parent.getFont() );
			// A selection change updates the button states before the adapter is told.
			fTable.addSelectionChangedListener( e -> doListSelected() );
			fTable.addDoubleClickListener( e -> {
				if ( fListAdapter != null ) {
					fListAdapter.doubleClicked( this );
				}
			} );
			fTable.getControl().setEnabled( isEnabled() );
		}
		return fTable.getControl();
	}

	/**
	 * Creates the column of buttons on the first call; later calls return it.
	 */
	public Composite getButtonBox( Composite parent ) {
		if ( fButtonsControl == null ) {
			assertCompositeNotNull( parent );
			fButtonsControl = new Composite( parent, SWT.NONE );
			GridLayout layout = new GridLayout();
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			fButtonsControl.setLayout( layout );
			fButtonControls = new Button[fButtonLabels.length];
			for ( int i = 0; i < fButtonLabels.length; i++ ) {
				// The loop index is copied so each listener keeps its own button's index.
				final int index = i;
				Button button = new Button( fButtonsControl, SWT.PUSH );
				button.setFont( parent.getFont() );
				button.setText( fButtonLabels[i] );
				GridData gd = new GridData( GridData.FILL, GridData.BEGINNING, true, false );
				gd.widthHint = SWTUtil.getButtonWidthHint( button );
				button.setLayoutData( gd );
				button.addSelectionListener( new SelectionAdapter() {
					@Override
					public void widgetSelected( SelectionEvent e ) {
						buttonPressed( index );
					}
				} );
				fButtonControls[i] = button;
			}
			// Sets the initial enablement from the selection present when the buttons are created.
			updateButtonState();
		}
		return fButtonsControl;
	}

	private void buttonPressed( int index ) {
		// The adapter is asked only for buttons that are not managed here, and only when there is
		// an adapter.
		if ( !managedButtonPressed( index ) && fListAdapter != null ) {
			fListAdapter.customButtonPressed( this, index );
		}
	}

	/**
	 * Runs the remove, up and down buttons; returns false for the others.
	 */
	protected boolean managedButtonPressed( int index ) {
		// The order of the checks decides ties. If two roles share one index, remove wins over up,
		// and up wins over down.
		if ( index == fRemoveButtonIndex ) {
			removeElements( getSelectedElements() );
		} else if ( index == fUpButtonIndex ) {
			move( -1 );
		} else if ( index == fDownButtonIndex ) {
			move( 1 );
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Moves each selected element one step by delta. The scan starts from the side the elements
	 * move toward, so a block moves together and no element jumps over another selected one. Up
	 * with [A,B,C,D] and B, C selected: B swaps with A, then C swaps with A, giving [B,C,A,D]. If
	 * A and B are selected instead, A is at the edge and B's target is selected, so nothing moves.
	 */
	private void move( int delta ) {
		List<Object> selected = getSelectedElements();
		if ( selected.isEmpty() ) {
			return;
		}
		List<Object> moved = new ArrayList<Object>( fElements );
		int start = delta < 0 ? 0 : moved.size() - 1;
		for ( int i = start; i >= 0 && i < moved.size(); i -= delta ) {
			Object element = moved.get( i );
			int target = i + delta;
			// An element at the edge, or one whose target is also selected, stays where it is.
			if ( selected.contains( element ) && target >= 0 && target < moved.size() && !selected.contains( moved.get( target ) ) ) {
				moved.set( i, moved.get( target ) );
				moved.set( target, element );
			}
		}
		setElements( moved );
		// setElements resets the viewer input, which can lose the selection, so the moved elements
		// are selected again.
		selectElements( new StructuredSelection( selected ) );
	}

	private void doListSelected() {
		updateButtonState();
		if ( fListAdapter != null ) {
			fListAdapter.selectionChanged( this );
		}
	}

	/**
	 * Whether a managed button is enabled for the selection.
	 */
	protected boolean getManagedButtonState( ISelection sel, int index ) {
		if ( index == fRemoveButtonIndex ) {
			// Remove needs a selection. Up and down also need at least two elements.
			return !sel.isEmpty();
		} else if ( index == fUpButtonIndex || index == fDownButtonIndex ) {
			return !sel.isEmpty() && fElements.size() > 1;
		}
		// Buttons that are not managed here are always enabled while the field is enabled.
		return true;
	}

	private void updateButtonState() {
		if ( fButtonControls == null ) {
			return;
		}
		// Before the table exists, the selection counts as empty, so the managed buttons start
		// disabled.
		ISelection sel = fTable == null ? StructuredSelection.EMPTY : fTable.getSelection();
		for ( int i = 0; i < fButtonControls.length; i++ ) {
			if ( isOkToUse( fButtonControls[i] ) ) {
				fButtonControls[i].setEnabled( isEnabled() && getManagedButtonState( sel, i ) );
			}
		}
	}

	@Override
	protected void updateEnableState() {
		super.updateEnableState();
		if ( fTable != null && isOkToUse( fTable.getControl() ) ) {
			fTable.getControl().setEnabled( isEnabled() );
		}
		updateButtonState();
	}

	public List<Object> getElements() {
		// A copy is returned, so changing it does not change the field.
		return new ArrayList<Object>( fElements );
	}

	public void setElements( List<?> elements ) {
		// The argument is copied, so later changes to the caller's list are not seen. Duplicates
		// in it are kept.
		fElements = new ArrayList<Object>( elements );
		refreshList();
	}

	public void addElement( Object element ) {
		// Uses equals, so an element already present is not added again. In that case the
		// listeners are not told.
		if ( !fElements.contains( element ) ) {
			fElements.add( element );
			refreshList();
		}
	}

	public void addElements( List<?> elements ) {
		// Duplicates within the argument are also dropped, because each add is checked against the
		// growing list.
		for ( Object element : elements ) {
			if ( !fElements.contains( element ) ) {
				fElements.add( element );
			}
		}
		// Refreshes and notifies even when nothing was added.
		refreshList();
	}

	public void removeElement( Object element ) {
		if ( fElements.remove( element ) ) {
			refreshList();
		}
	}

	public void removeElements( List<?> elements ) {
		// The listeners are told only when at least one element was actually removed.
		if ( fElements.removeAll( elements ) ) {
			refreshList();
		}
	}

	public void selectElements( ISelection selection ) {
		if ( fTable != null && isOkToUse( fTable.getControl() ) ) {
			// The second argument asks the viewer to scroll the selection into view.
			fTable.setSelection( selection, true );
		}
	}

	public List<Object> getSelectedElements() {
		List<Object> result = new ArrayList<Object>();
		if ( fTable != null && isOkToUse( fTable.getControl() ) ) {
			// The viewer's selection is cast to a structured selection. The result is empty before
			// the table exists or after it is disposed.
			result.addAll( ( ( IStructuredSelection ) fTable.getSelection() ).toList() );
		}
		return result;
	}

	private void refreshList() {
		if ( fTable != null && isOkToUse( fTable.getControl() ) ) {
			// Without a live table, only the button states and the listeners are updated.
			fTable.setInput( fElements );
		}
		updateButtonState();
		dialogFieldChanged();
	}
}
