/*
 * Lays out a list field with its label in the first column, and the list with its button box in a
 * nested composite that spans the remaining columns. doFillIntoGrid builds that composite through
 * createSpecificComposite and picks TableWrap or Grid layout data by fUseFormLayout. It then
 * creates the list and the buttons inside the composite. Unless other labels are passed in, the
 * buttons use the shared static labels Add... and Remove.
 */
package com.calveria.ab.common.ui.dialogfields;

import com.calveria.ab.common.ui.internal.util.PixelConverter;
import com.calveria.ab.common.ui.messages.CommonUIMessages;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

/**
 * Class that stores a list of elements, accompanied by buttons placed in a specific sub-composite.
 */
public class ListButtonsDialogField extends ListDialogField {

	/**
	 * WARNING: it is programmer responsibility to synchronize the size of this array with the size of
	 * the buttons array
	 */
	public static String[] buttonLabels = { CommonUIMessages.labelButton_addWithDots, CommonUIMessages.labelButton_remove };

	/**
	 * The margins are zero so the nested composite adds no inset around the list and its buttons.
	 */
	private static GridLayout gridLayoutForSpecificComposite( int numColumns ) {
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.numColumns = numColumns;
		return gl;
	}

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
	 * The composite fills and grabs space both ways, so it stretches with the parent.
	 */
	private static GridData gridDataForSpecificComposite( int span ) {
		GridData gd = new GridData( GridData.FILL, GridData.FILL, true, true );
		gd.horizontalSpan = span;
		return gd;
	}

	private static TableWrapData tableWrapDataForSpecificComposite( int span ) {
		TableWrapData twd = new TableWrapData( 256 );
		twd.colspan = span;
		return twd;
	}

	private Composite createSpecificComposite( Composite parent, int nColumns ) {
		Layout layout = null;
		if ( fUseFormLayout ) {
			// In form layout the composite gets one column fewer than getNumberOfControls(), while
			// the grid branch uses the full count.
			layout = tableWrapLayoutForSpecificComposite( getNumberOfControls() - 1 );
		} else {
			layout = gridLayoutForSpecificComposite( getNumberOfControls() );
		}
		Object data = null;
		if ( fUseFormLayout ) {
			// The composite takes every column except the label's: with nColumns of 3 it spans 2.
			data = tableWrapDataForSpecificComposite( nColumns - 1 );
		} else {
			data = gridDataForSpecificComposite( nColumns - 1 );
		}

		Composite composite = new Composite( parent, SWT.NONE );
		composite.setLayout( layout );
		composite.setLayoutData( data );
		// The composite copies the parent's font, and the list and button box are then created
		// with this composite as their parent.
		composite.setFont( parent.getFont() );
		return composite;
	}

	/**
	 * Uses the static Add... and Remove labels.
	 */
	public ListButtonsDialogField( IListAdapter adapter, ILabelProvider provider ) {
		this( adapter, buttonLabels, provider );
	}

	public ListButtonsDialogField( IListAdapter adapter, String[] buttonLabels, ILabelProvider provider ) {
		super( adapter, buttonLabels, provider );
	}

	public ListButtonsDialogField( IListAdapter adapter, ILabelProvider provider, int buttons ) {
		super( adapter, buttonLabels, provider );
	}

	/*
	 * @see DialogField#doFillIntoGrid
	 */
	@Override
	public Control[] doFillIntoGrid( Composite parent, int nColumns ) {
		PixelConverter converter = new PixelConverter( parent );

		assertEnoughColumns( nColumns );

		Label label = getLabelControl( parent );
		if ( fUseFormLayout ) {
			TableWrapData twdLabel = tableWrapDataForLabel( 1 );
			twdLabel.valign = TableWrapData.FILL;
			label.setLayoutData( twdLabel );
		} else {
			GridData gdLabel = gridDataForLabel( 1 );
			gdLabel.verticalAlignment = GridData.BEGINNING;
			label.setLayoutData( gdLabel );
		}

		Composite composite = createSpecificComposite( parent, nColumns );
		Control list = getListControl( composite );
		if ( fUseFormLayout ) {
			// Inside the composite the list spans nColumns - 2 columns and the button box spans
			// one: with nColumns of 3 that is 1 and 1.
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

		// Returns the label, the list and the button box, while the editable variant returns only
		// the label.
		return new Control[] { label, list, buttons };
	}
}
