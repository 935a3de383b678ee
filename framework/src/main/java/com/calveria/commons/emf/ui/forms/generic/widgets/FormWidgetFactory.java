/*
 * Creates form-styled SWT widgets through one form toolkit, so every field built with this factory
 * matches the form it sits in. Text, combo and grid-aware label creators add fill-horizontally
 * GridData only when the parent uses a GridLayout, leaving other layouts untouched; createCombo
 * sets its GridData without that check.
 */
package com.calveria.commons.emf.ui.forms.generic.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * {@link IFormWidgetFactory} of a form toolkit.
 */
public class FormWidgetFactory implements IFormWidgetFactory {

	private final FormToolkit toolkit;

	public FormWidgetFactory(FormToolkit toolkit) {
		this.toolkit = toolkit;
	}

	public FormToolkit getToolkit() {
		return toolkit;
	}

	public Label createLabel(Composite parent, String text) {
		return createLabel(parent, text, SWT.NONE);
	}

	public Label createLabel(Composite parent, String text, int style) {
		return toolkit.createLabel(parent, text, style);
	}

	public Label createLabel(Composite parent, String text, int horizontalSpan, boolean grabExcessHorizontalSpace) {
		Label label = createLabel(parent, text);
		// Layout data is set only for GridLayout parents, because GridData is meaningless to other
		// layouts.
		if (parent.getLayout() instanceof org.eclipse.swt.layout.GridLayout) {
			GridData gridData = new GridData(SWT.FILL, SWT.CENTER, grabExcessHorizontalSpace, false);
			gridData.horizontalSpan = horizontalSpan;
			label.setLayoutData(gridData);
		}
		return label;
	}

	public Text createText(Composite parent) {
		// Starts empty as a single-line bordered field.
		Text text = toolkit.createText(parent, "", SWT.SINGLE | SWT.BORDER); //$NON-NLS-1$
		if (parent.getLayout() instanceof org.eclipse.swt.layout.GridLayout) {
			text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		}
		return text;
	}

	public FormText createFormText(Composite parent) {
		return toolkit.createFormText(parent, true);
	}

	public CCombo createCCombo(Composite parent) {
		// Read-only, so the user can only pick among the items the field puts in.
		CCombo combo = new CCombo(parent, SWT.FLAT | SWT.READ_ONLY | SWT.BORDER);
		// Tracks focus but not keyboard, matching the other adapted controls here.
		toolkit.adapt(combo, true, false);
		if (parent.getLayout() instanceof org.eclipse.swt.layout.GridLayout) {
			combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		}
		return combo;
	}

	public Combo createCombo(Composite parent, int style, boolean grabExcessHorizontalSpace, int horizontalSpan) {
		// DROP_DOWN is always added to the caller's style bits.
		Combo combo = new Combo(parent, style | SWT.DROP_DOWN);
		GridData data = new GridData(SWT.FILL, SWT.CENTER, grabExcessHorizontalSpace, false);
		data.horizontalSpan = horizontalSpan;
		combo.setLayoutData(data);
		toolkit.adapt(combo, true, false);
		return combo;
	}

	public Button createButton(Composite parent, String text, int style) {
		return toolkit.createButton(parent, text, style);
	}

	public void adapt(Control control) {
		// SWT's Combo is itself a Composite, so it is excluded here and adapted as a plain control
		// instead.
		if (control instanceof Composite && !(control instanceof Combo)) {
			toolkit.adapt((Composite) control);
		} else if (control != null) {
			toolkit.adapt(control, true, false);
		}
	}
}
