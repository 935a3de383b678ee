/*
 * Subclasses build on this base in two ways. They override doFillIntoGrid and getNumberOfControls
 * to lay out their own controls, and they override updateEnableState to pass enablement on to
 * those controls. Controls are created lazily the first time they are asked for with a parent.
 * Until then, values and the enabled flag are held in fields and are copied in when the control is
 * created. Every change ends in dialogFieldChanged. That method tells the single main listener
 * first and then each added listener, in the order they were added.
 */
package com.calveria.ab.common.ui.dialogfields;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.TableWrapData;

/**
 * Base of the dialog fields: a label, and the controls a subclass adds beside it. A field is laid
 * out by fillIntoGrid in a parent with a grid layout (or a table wrap layout when fUseFormLayout is
 * set), and tells its listeners of each change through dialogFieldChanged.
 */
public class DialogField {

	/**
	 * Created lazily by getLabelControl, then reused on every later call.
	 */
	private Label fLabel;
	/**
	 * Protected so that a subclass can show it somewhere other than the label, as
	 * SelectionButtonDialogField does on its button.
	 */
	protected String fLabelText;
	/** When true, the layout data are TableWrapData (forms) instead of GridData. */
	protected boolean fUseFormLayout;
	private IDialogFieldListener fDialogFieldListener;
	/**
	 * Listeners added through addDialogFieldListener. The same listener added twice is told twice.
	 */
	private final List<IDialogFieldListener> fListeners = new ArrayList<IDialogFieldListener>();
	/**
	 * Held here so the state can be set before any control exists. Each control reads it when it
	 * is created.
	 */
	private boolean fEnabled = true;

	public DialogField() {
		fLabelText = ""; //$NON-NLS-1$
	}

	/**
	 * Sets the label text; shown at once when the label exists.
	 */
	public void setLabelText( String labeltext ) {
		fLabelText = labeltext;
		if ( isOkToUse( fLabel ) ) {
			fLabel.setText( labeltext );
		}
	}

	/**
	 * Sets the one main listener (replacing the previous one).
	 */
	public final void setDialogFieldListener( IDialogFieldListener listener ) {
		fDialogFieldListener = listener;
	}

	/**
	 * Adds a listener told after the main one.
	 */
	public final void addDialogFieldListener( IDialogFieldListener listener ) {
		fListeners.add( listener );
	}

	/**
	 * Tells the listeners that the field changed.
	 */
	public void dialogFieldChanged() {
		if ( fDialogFieldListener != null ) {
			fDialogFieldListener.dialogFieldChanged( this );
		}
		// Iterates over a copy, so a listener that adds another listener while being told does not
		// disturb the loop. The new listener is first told on the next change.
		for ( IDialogFieldListener listener : new ArrayList<IDialogFieldListener>( fListeners ) ) {
			listener.dialogFieldChanged( this );
		}
	}

	/**
	 * Gives the focus to the field's main control.
	 */
	public boolean setFocus() {
		// The base field has no control to focus, so it returns false. The overriding subclasses
		// return true.
		return false;
	}

	/**
	 * Creates the field's controls in the parent, spanning nColumns columns.
	 */
	public Control[] fillIntoGrid( Composite parent, int nColumns ) {
		return doFillIntoGrid( parent, nColumns );
	}

	protected Control[] doFillIntoGrid( Composite parent, int nColumns ) {
		assertEnoughColumns( nColumns );
		Label label = getLabelControl( parent );
		// fUseFormLayout affects only the label in this base method. The subclass layouts use
		// GridData.
		if ( fUseFormLayout ) {
			label.setLayoutData( tableWrapDataForLabel( nColumns ) );
		} else {
			label.setLayoutData( gridDataForLabel( nColumns ) );
		}
		return new Control[] { label };
	}

	/**
	 * The number of columns the field needs at least.
	 */
	protected int getNumberOfControls() {
		return 1;
	}

	protected static GridData gridDataForLabel( int span ) {
		// The label fills its cells horizontally but does not grab extra width.
		GridData gd = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
		gd.horizontalSpan = span;
		return gd;
	}

	protected static TableWrapData tableWrapDataForLabel( int span ) {
		TableWrapData twd = new TableWrapData( TableWrapData.FILL );
		twd.colspan = span;
		return twd;
	}

	/**
	 * Creates the label on the first call; later calls return it.
	 */
	public Label getLabelControl( Composite parent ) {
		if ( fLabel == null ) {
			// The parent is needed only for the first call. Later calls return the existing label
			// whatever is passed.
			assertCompositeNotNull( parent );
			fLabel = new Label( parent, SWT.LEFT | SWT.WRAP );
			fLabel.setFont( parent.getFont() );
			fLabel.setEnabled( fEnabled );
			// A null label text shows as empty.
			fLabel.setText( fLabelText == null ? "" : fLabelText ); //$NON-NLS-1$
		}
		return fLabel;
	}

	/**
	 * Creates an empty cell of one column.
	 */
	public static Control createEmptySpace( Composite parent ) {
		return createEmptySpace( parent, 1 );
	}

	/**
	 * Makes a zero-sized placeholder that still takes span columns, so the next control starts in
	 * the right column.
	 */
	public static Control createEmptySpace( Composite parent, int span ) {
		Label label = new Label( parent, SWT.LEFT );
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.BEGINNING;
		gd.grabExcessHorizontalSpace = false;
		gd.horizontalSpan = span;
		gd.horizontalIndent = 0;
		gd.widthHint = 0;
		gd.heightHint = 0;
		label.setLayoutData( gd );
		return label;
	}

	protected final boolean isOkToUse( Control control ) {
		return ( control != null ) && !( control.isDisposed() );
	}

	public final void setEnabled( boolean enabled ) {
		// Setting the same value again does nothing, so updateEnableState runs only on a real
		// change.
		if ( enabled != fEnabled ) {
			fEnabled = enabled;
			updateEnableState();
		}
	}

	/**
	 * Applies the enablement to the controls; subclasses add theirs.
	 */
	protected void updateEnableState() {
		if ( isOkToUse( fLabel ) ) {
			fLabel.setEnabled( fEnabled );
		}
	}

	public final boolean isEnabled() {
		return fEnabled;
	}

	protected final void assertCompositeNotNull( Composite comp ) {
		Assert.isNotNull( comp, "uncreated control requested with composite null" ); //$NON-NLS-1$
	}

	protected final void assertEnoughColumns( int nColumns ) {
		// Each subclass sets its own minimum. For example, ListDialogField needs 3, so laying it
		// out in 2 columns fails this assertion.
		Assert.isTrue( nColumns >= getNumberOfControls(), "given number of columns is too small" ); //$NON-NLS-1$
	}
}
