/*
 * Lists an input's elements in a check-box table and returns the checked ones when OK is pressed.
 * Headers, weights and the content and label providers must be set before the dialog opens,
 * because createDialogArea reads them once to build the table. Select All and Deselect All check
 * or clear every row, and okPressed turns the checked rows into the dialog's result.
 */
package com.calveria.ab.common.ui.dialogs;

import java.util.Arrays;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * A dialog listing the elements of an input in a table with check boxes and one column per header;
 * every element starts checked, and the result is the checked elements.
 */
public class TableSelectionDialog extends SelectionDialog {

	/** The table; made by createDialogArea. */
	protected CheckboxTableViewer listViewer;

	private final Object inputElement;
	private final IStructuredContentProvider contentProvider;
	private final IBaseLabelProvider labelProvider;
	/**
	 * Empty by default, which hides the header row and leaves a single untitled column.
	 */
	private String[] columnHeaders = new String[0];
	/**
	 * Null, or shorter than the headers, leaves the missing columns at weight 1.
	 */
	private int[] columnWeights;

	public TableSelectionDialog( Shell parentShell, Object input, IStructuredContentProvider contentProvider,
			IBaseLabelProvider labelProvider, String message ) {
		super( parentShell );
		setTitle( "Selection" ); //$NON-NLS-1$
		setMessage( message );
		inputElement = input;
		this.contentProvider = contentProvider;
		this.labelProvider = labelProvider;
	}

	/**
	 * Sets the column headers, one per column of the label provider.
	 */
	public void setColumnHeaders( String... headers ) {
		columnHeaders = headers;
	}

	/**
	 * Sets the relative widths of the columns.
	 */
	public void setColumnWeights( int[] weights ) {
		columnWeights = weights;
	}

	/**
	 * The style of the table.
	 */
	protected int getCheckListStyle() {
		return SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL;
	}

	/**
	 * The width hint of the table.
	 */
	protected int getSizingSelectionWidgetWidth() {
		return convertWidthInCharsToPixels( 80 );
	}

	/**
	 * The height hint of the table.
	 */
	protected int getSizingSelectionWidgetHeight() {
		return convertHeightInCharsToPixels( 15 );
	}

	@Override
	protected Control createDialogArea( Composite parent ) {
		Composite composite = ( Composite ) super.createDialogArea( parent );
		// SelectionDialog's message label goes above the table.
		createMessageArea( composite );

		// The table gets its own composite because a TableColumnLayout must be the layout of the
		// table's direct parent.
		Composite tableComposite = new Composite( composite, SWT.NONE );
		GridData data = new GridData( GridData.FILL_BOTH );
		data.widthHint = getSizingSelectionWidgetWidth();
		data.heightHint = getSizingSelectionWidgetHeight();
		tableComposite.setLayoutData( data );
		TableColumnLayout columnLayout = new TableColumnLayout();
		tableComposite.setLayout( columnLayout );

		listViewer = CheckboxTableViewer.newCheckList( tableComposite, getCheckListStyle() );
		Table table = listViewer.getTable();
		table.setHeaderVisible( columnHeaders.length > 0 );
		table.setLinesVisible( true );
		// At least one column is made even without headers, so the label provider's text has
		// somewhere to show. With three headers and weights {2, 1}, the columns get weights 2, 1
		// and 1. With no headers, one untitled column gets weight 1.
		int columns = Math.max( 1, columnHeaders.length );
		for ( int i = 0; i < columns; i++ ) {
			TableColumn column = new TableColumn( table, SWT.LEFT );
			column.setText( i < columnHeaders.length ? columnHeaders[i] : "" ); //$NON-NLS-1$
			int weight = ( columnWeights != null && i < columnWeights.length ) ? columnWeights[i] : 1;
			columnLayout.setColumnData( column, new ColumnWeightData( weight ) );
		}
		listViewer.setContentProvider( contentProvider );
		listViewer.setLabelProvider( labelProvider );
		listViewer.setInput( inputElement );
		// Checking every element must come after setInput, when the rows exist; this is what makes
		// the default result "everything".
		listViewer.setAllChecked( true );

		Composite buttons = new Composite( composite, SWT.NONE );
		// Two equal columns, one per selection button.
		buttons.setLayout( new GridLayout( 2, true ) );
		addSelectionButton( buttons, IDialogConstants.SELECT_ALL_ID, "Select All", true ); //$NON-NLS-1$
		addSelectionButton( buttons, IDialogConstants.DESELECT_ALL_ID, "Deselect All", false ); //$NON-NLS-1$
		applyDialogFont( composite );
		return composite;
	}

	/**
	 * JFace's createButton adds a grid column to its parent for every button, so the layout is set
	 * back to two columns afterwards. Each button checks or clears all rows according to the flag
	 * it was given.
	 */
	private void addSelectionButton( Composite parent, int id, String label, final boolean checked ) {
		Button button = createButton( parent, id, label, false );
		button.addSelectionListener( new SelectionAdapter() {
			@Override
			public void widgetSelected( SelectionEvent e ) {
				listViewer.setAllChecked( checked );
			}
		} );
		( ( GridLayout ) parent.getLayout() ).numColumns = 2;
	}

	@Override
	protected void okPressed() {
		// The checked elements are read before super.okPressed closes the dialog and disposes the
		// table. Cancel never sets a result.
		setResult( Arrays.asList( listViewer.getCheckedElements() ) );
		super.okPressed();
	}
}
