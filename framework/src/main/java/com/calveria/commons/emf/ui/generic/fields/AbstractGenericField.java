/*
 * Lays out a field as a label followed by a value control that subclasses create, and writes
 * single values back through the property binding. createControl builds the label, asks
 * createValueControl for the control, lets a form factory paint both, then reapplies the stored
 * enabled state. writeValue is the path from a control to the model: it skips writes while
 * refreshing or when nothing changed, reports errors, refreshes on any non-OK status and then
 * notifies the field manager. The binding may be null, and the methods that read it check for
 * that.
 */
package com.calveria.commons.emf.ui.generic.fields;

import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.forms.generic.widgets.IFormWidgetFactory;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;

import org.artop.ecl.platform.ui.fields.IField;
import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Base of the fields: a label with the property's display name, then the control of the value,
 * which writes the property through its binding.
 */
public abstract class AbstractGenericField implements IGenericField, IField {

	/**
	 * May be null. The owner-and-property constructors look it up in the PropertyBindingRegistry
	 * with the customizer.
	 */
	protected IPropertyBinding propertyBinding;

	protected IWidgetFactory widgetFactory;

	protected IPropertyBindingCustomizer customizer;

	protected Label label;

	/**
	 * Remembered so that setEnabled called before createControl takes effect when the controls are
	 * made.
	 */
	protected boolean enabled = true;

	/**
	 * Set by setLabelText; when null, the label falls back to the binding's display name.
	 */
	private String labelText;

	/** true while the field shows the model, so that the change is not written back */
	protected boolean refreshing;

	/**
	 * Set by GenericFieldManager.addField. It is null when the field is used alone, and
	 * fireFieldChanged then does nothing.
	 */
	private GenericFieldManager fieldManager;

	protected AbstractGenericField(IPropertyBinding propertyBinding, IWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		this.propertyBinding = propertyBinding;
		this.widgetFactory = widgetFactory;
		this.customizer = customizer;
	}

	protected AbstractGenericField(Object propertyOwner, IProperty property, IWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		this(PropertyBindingRegistry.INSTANCE.getPropertyBinding(propertyOwner, property, customizer), widgetFactory, customizer);
	}

	protected AbstractGenericField(Object propertyOwner, EStructuralFeature feature, IWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		this(propertyOwner, new Property(feature), widgetFactory, customizer);
	}

	public IPropertyBinding getPropertyBinding() {
		return propertyBinding;
	}

	public void setFieldManager(GenericFieldManager fieldManager) {
		this.fieldManager = fieldManager;
	}

	public void fillIntoGrid(Composite parent, int numColumns) {
		createControl(parent, numColumns);
	}

	public int getNumberOfControls() {
		// One cell for the label and one for the value, the two cells createControl fills when
		// given two columns.
		return 2;
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;
		// Before createControl the text is only stored; it is applied when the label is made.
		if (label != null && !label.isDisposed()) {
			label.setText(labelText);
		}
	}

	/**
	 * @return the text of the label: the display name of the property.
	 */
	protected String getLabelText() {
		if (labelText != null) {
			return labelText;
		}
		// For example, a binding named "Name" gives "Name:". Without a binding the label is empty.
		return propertyBinding == null ? "" : propertyBinding.getDisplayName() + ":"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public boolean setFocus() {
		// Returns false when the value control is missing or disposed, so callers need not check
		// first.
		return isAccessible() && getValueControl().setFocus();
	}

	public void createControl(Composite parent, int numColumns) {
		label = new Label(parent, SWT.NONE);
		label.setText(getLabelText());
		label.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		adapt(label);
		// The label takes one column and the value the rest. With 3 columns the value spans 2;
		// with 1 or fewer the value still gets 1.
		Control control = createValueControl(parent, Math.max(1, numColumns - 1));
		adapt(control);
		// Applies an enabled state set before the controls existed, together with the binding's
		// modifiability.
		setEnabled(enabled);
	}

	/**
	 * Creates the control(s) of the value over the given number of columns.
	 * 
	 * @return the main control.
	 */
	protected abstract Control createValueControl(Composite parent, int numColumns);

	/**
	 * @return the main control of the value, or <code>null</code> before its creation.
	 */
	protected abstract Control getValueControl();

	/**
	 * Lets a form widget factory paint a control; nothing outside forms.
	 */
	protected void adapt(Control control) {
		if (control != null && widgetFactory instanceof IFormWidgetFactory) {
			((IFormWidgetFactory) widgetFactory).adapt(control);
		}
	}

	protected GridData createValueLayoutData(int numColumns) {
		GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
		data.horizontalSpan = numColumns;
		return data;
	}

	public boolean isAccessible() {
		Control control = getValueControl();
		return control != null && !control.isDisposed();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (isAccessible()) {
			// The value control stays disabled when the binding forbids modification, even if the
			// field is enabled. The label follows only the enabled flag.
			getValueControl().setEnabled(enabled && (propertyBinding == null || propertyBinding.canModifyProperty()));
		}
		if (label != null && !label.isDisposed()) {
			label.setEnabled(enabled);
		}
	}

	/**
	 * Writes a single value through the binding; an error is shown, a cancellation restores the
	 * shown value.
	 */
	protected void writeValue(Object newValue) {
		// Prevents writing back while refreshField is loading the model into the control, and
		// ignores bindings that are not single-valued.
		if (refreshing || !(propertyBinding instanceof ISinglePropertyBinding)) {
			return;
		}
		ISinglePropertyBinding binding = (ISinglePropertyBinding) propertyBinding;
		Object oldValue = binding.getPropertyValue();
		// Equal values are not written, so leaving the field or reselecting the same item causes
		// no model change and no notification.
		if (oldValue == null ? newValue == null : oldValue.equals(newValue)) {
			return;
		}
		IStatus status = binding.setPropertyValue(newValue);
		// Only ERROR severity opens a dialog, and only when a control exists to parent it. A
		// warning or cancellation restores the value silently.
		if (status.getSeverity() == IStatus.ERROR && isAccessible()) {
			MessageDialog.openError(getValueControl().getShell(), propertyBinding.getDisplayName(), status.getMessage());
		}
		// Any non-OK status reloads the control so it shows the model's value instead of the
		// rejected input.
		if (!status.isOK()) {
			refreshField();
		}
		// Also runs after a failed write, so listeners hear of every attempt that got past the
		// checks above.
		fireFieldChanged();
	}

	/**
	 * Tells the field manager that this field changed the model.
	 */
	protected void fireFieldChanged() {
		if (fieldManager != null) {
			fieldManager.fieldChanged(this);
		}
	}

	/**
	 * @return the label of a value of the property.
	 */
	protected String getValueLabel(Object value) {
		return propertyBinding == null ? String.valueOf(value) : propertyBinding.getValueLabel(value);
	}
}
