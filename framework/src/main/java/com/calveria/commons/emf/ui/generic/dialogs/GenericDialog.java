/*
 * Modal, resizable dialog that edits one property of one object, asking the registry for the
 * property's binding and showing either a list with New, Remove, Up and Down buttons for a
 * many-valued binding or a combo for any other. The field is laid out in a two-column grid below
 * an optional wrapping message. On OK the list's selection is copied before the dialog closes, so
 * callers read it afterwards through getSelection.
 */
package com.calveria.commons.emf.ui.generic.dialogs;

import com.calveria.commons.emf.bindings.generic.BasicPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.generic.adapters.GenericDialogListAdapter;
import com.calveria.commons.emf.ui.generic.adapters.GenericListAdapter;
import com.calveria.commons.emf.ui.generic.fields.GenericComboField;
import com.calveria.commons.emf.ui.generic.fields.GenericListButtonsField;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;
import com.calveria.commons.emf.ui.generic.wizards.GenericNewWizard;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog editing one property of an object: the list of a many-valued property with its buttons,
 * or the combo of a single-valued one. The selection of the list is kept on OK.
 */
public class GenericDialog extends Dialog {

	protected String caption;

	protected String message;

	protected Object dialogInput;

	protected IProperty property;

	protected IWidgetFactory widgetFactory;

	/**
	 * Each dialog owns its own customizer and field manager, so its fields are independent of any
	 * form's.
	 */
	protected IPropertyBindingCustomizer customizer = new BasicPropertyBindingCustomizer();

	protected GenericFieldManager fieldManager = new GenericFieldManager();

	protected IGenericField field;

	/**
	 * Stays empty unless OK is pressed while a list field is shown.
	 */
	private ISelection selection = StructuredSelection.EMPTY;

	public GenericDialog(Shell parentShell, String caption, String message, Object dialogInput, IProperty property, IWidgetFactory widgetFactory) {
		super(parentShell);
		// RESIZE is added to the inherited shell style so long lists can be enlarged.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.caption = caption;
		this.message = message;
		this.dialogInput = dialogInput;
		this.property = property;
		this.widgetFactory = widgetFactory;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (caption != null) {
			shell.setText(caption);
		}
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite composite = new Composite(area, SWT.NONE);
		// Two columns; the message and the field each span both.
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		if (message != null) {
			Label label = new Label(composite, SWT.WRAP);
			label.setText(message);
			GridData data = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			data.horizontalSpan = 2;
			label.setLayoutData(data);
		}
		// A null binding leaves the dialog with only the message.
		IPropertyBinding binding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(dialogInput, property, customizer);
		if (binding instanceof IManyPropertyBinding) {
			ILabelProvider labelProvider = customizer.getLabelProvider(dialogInput);
			// The default style is NEW|REMOVE|UP|DOWN = 2+16+64+128 = 210.
			int style = getListButtonsStyle();
			field = new GenericListButtonsField(binding, widgetFactory, customizer,
					createListAdapter((IManyPropertyBinding) binding, labelProvider, style), labelProvider, style);
		} else if (binding != null) {
			field = new GenericComboField(binding, widgetFactory, customizer);
		}
		if (field != null) {
			fieldManager.addField(composite, field, 2);
		}
		return area;
	}

	/**
	 * @return the adapter of the buttons of the list.
	 */
	protected GenericDialogListAdapter createListAdapter(IManyPropertyBinding propertyBinding, ILabelProvider labelProvider, int declaredButtonTypes) {
		// Passes this dialog so the list's wizards and choosers open over it.
		return new GenericDialogListAdapter(this, propertyBinding, labelProvider, declaredButtonTypes, GenericNewWizard.class);
	}

	/**
	 * @return the button type bits of the list (see {@link GenericListAdapter}).
	 */
	protected int getListButtonsStyle() {
		return GenericListAdapter.BUTTON_NEW | GenericListAdapter.BUTTON_REMOVE | GenericListAdapter.BUTTON_UP | GenericListAdapter.BUTTON_DOWN;
	}

	@Override
	protected void okPressed() {
		if (field instanceof GenericListButtonsField) {
			// The selection is copied before super.okPressed closes the dialog and disposes its
			// widgets, after which the list could no longer be read.
			selection = new StructuredSelection(((GenericListButtonsField) field).getSelectedElements().toArray());
		}
		super.okPressed();
	}

	/**
	 * @return the elements selected in the list when OK was pressed.
	 */
	public ISelection getSelection() {
		return selection;
	}
}
