/*
 * A row of label and text pairs, all of whose values live in fTexts. The pairs are read back
 * through getTexts and are changed by setTexts or by typing. doFillIntoGrid creates new controls
 * on every call and records the texts in fTextControls. Each text's modify listener copies its
 * value into fTexts and notifies the listeners. The labels are read only while controls are being
 * created.
 */
package com.calveria.ab.common.ui.dialogfields;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A row of labelled texts that belong together (e.g. the lower and upper bound of a range).
 */
public class RangeDialogField extends DialogField {

	private final String[] fLabels;
	private final String[] fTexts;
	/**
	 * Empty until doFillIntoGrid runs, and overwritten if it runs again.
	 */
	private final Text[] fTextControls;

	/**
	 * @param count
	 *            the number of label and text pairs
	 */
	public RangeDialogField( int count ) {
		fLabels = new String[count];
		fTexts = new String[count];
		fTextControls = new Text[count];
		for ( int i = 0; i < count; i++ ) {
			fLabels[i] = ""; //$NON-NLS-1$
			fTexts[i] = ""; //$NON-NLS-1$
		}
	}

	public void setLabels( String[] labels ) {
		// Extra labels are ignored, and missing ones keep their old value. Controls that already
		// exist are not relabelled.
		System.arraycopy( labels, 0, fLabels, 0, Math.min( labels.length, fLabels.length ) );
	}

	public String[] getTexts() {
		// Returns a copy, so callers cannot change the stored texts.
		return fTexts.clone();
	}

	/**
	 * Sets the texts; the listeners are told of the change.
	 */
	public void setTexts( String[] texts ) {
		// Copies as many texts as both arrays hold. With 3 texts into 2 pairs, the third is
		// ignored.
		for ( int i = 0; i < fTexts.length && i < texts.length; i++ ) {
			fTexts[i] = texts[i];
			if ( isOkToUse( fTextControls[i] ) ) {
				fTextControls[i].setText( texts[i] );
			}
		}
		dialogFieldChanged();
	}

	public Text[] getTextControls() {
		return fTextControls;
	}

	@Override
	protected int getNumberOfControls() {
		// One label and one text for each pair. Two pairs need at least 4 columns.
		return 2 * fTexts.length;
	}

	/**
	 * One label and one text a pair, the pairs side by side; the last text takes the columns left.
	 */
	@Override
	protected Control[] doFillIntoGrid( Composite parent, int nColumns ) {
		assertEnoughColumns( nColumns );
		Control[] controls = new Control[2 * fTexts.length];
		for ( int i = 0; i < fTexts.length; i++ ) {
			final int index = i;
			// Unlike the other fields, the controls are made fresh on each call rather than
			// created lazily.
			Label label = new Label( parent, SWT.LEFT );
			label.setFont( parent.getFont() );
			label.setText( fLabels[i] );
			label.setLayoutData( gridDataForLabel( 1 ) );
			Text text = new Text( parent, SWT.SINGLE | SWT.BORDER );
			text.setFont( parent.getFont() );
			text.setText( fTexts[i] );
			// Only the last text takes the columns left over. With 2 pairs in 6 columns, the first
			// text spans 1 and the last spans 6 - 2 - 1 = 3, filling label, text, label, text.
			int span = ( i == fTexts.length - 1 ) ? nColumns - 2 * i - 1 : 1;
			text.setLayoutData( new GridData( GridData.FILL, GridData.CENTER, false, false, span, 1 ) );
			text.addModifyListener( e -> {
				// Runs only after the text exists and has been stored below, so
				// fTextControls[index] is set when the listener fires.
				fTexts[index] = fTextControls[index].getText();
				dialogFieldChanged();
			} );
			fTextControls[i] = text;
			controls[2 * i] = label;
			controls[2 * i + 1] = text;
		}
		return controls;
	}

	@Override
	protected void updateEnableState() {
		super.updateEnableState();
		for ( Text text : fTextControls ) {
			if ( isOkToUse( text ) ) {
				text.setEnabled( isEnabled() );
			}
		}
	}
}
