/*
 * Edits a single-valued property in a text control. writeText converts the text with the
 * attribute's EDataType and passes it to writeValue when the control loses focus or on Enter.
 * refreshField converts the model value back with the same data type and replaces the text only
 * when it differs. Text that cannot be converted is dropped by refreshing from the model, and
 * empty text is written as null. Features that are not attributes with a data type show the
 * value's label and write the raw string.
 */
package com.calveria.commons.emf.ui.generic.fields;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Text field of a single-valued attribute; the text is converted by the attribute's data type and
 * written when the field loses the focus or on Enter. An empty text unsets the value.
 */
public class GenericStringField extends AbstractGenericField {

	protected Text text;

	/**
	 * Kept so that setEditable called before createControl applies when the control is made. When
	 * false, writeText does nothing.
	 */
	protected boolean editable = true;

	public GenericStringField(IPropertyBinding propertyBinding, IWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyBinding, widgetFactory, customizer);
	}

	public GenericStringField(Object propertyOwner, EStructuralFeature feature, IWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, feature, widgetFactory, customizer);
	}

	public GenericStringField(Object propertyOwner, IProperty property, IWidgetFactory widgetFactory, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, widgetFactory, customizer);
	}

	/**
	 * @return the style of the text control.
	 */
	protected int getTextStyle() {
		// Subclasses can override this to change the style of the text control.
		return SWT.SINGLE | SWT.BORDER;
	}

	@Override
	protected Control createValueControl(Composite parent, int numColumns) {
		text = new Text(parent, getTextStyle());
		text.setLayoutData(createValueLayoutData(numColumns));
		text.setEditable(editable);
		text.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				writeText();
			}
		});
		// DefaultSelection is Enter in a single-line Text, so Enter writes the value without
		// leaving the field.
		text.addListener(SWT.DefaultSelection, event -> writeText());
		return text;
	}

	@Override
	protected Control getValueControl() {
		return text;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		if (isAccessible()) {
			text.setEditable(editable);
		}
	}

	protected void writeText() {
		// A read-only text is never written back.
		if (isAccessible() && editable) {
			Object value;
			try {
				value = fromString(text.getText());
			} catch (RuntimeException ex) {
				refreshField();
				return;
			}
			// Equal values stop in writeValue, so a focus change without edits writes nothing.
			writeValue(value);
		}
	}

	public void refreshField() {
		if (!isAccessible() || !(propertyBinding instanceof ISinglePropertyBinding)) {
			return;
		}
		refreshing = true;
		try {
			String value = toString(((ISinglePropertyBinding) propertyBinding).getPropertyValue());
			// The text is reset only when the model's text differs from what is shown.
			if (!value.equals(text.getText())) {
				text.setText(value);
			}
		} finally {
			refreshing = false;
		}
	}

	protected String toString(Object value) {
		if (value == null) {
			// Null and an empty string therefore both show as an empty field.
			return ""; //$NON-NLS-1$
		}
		EStructuralFeature feature = propertyBinding.getPropertyFeature();
		if (feature instanceof EAttribute && feature.getEType() instanceof EDataType) {
			String converted = EcoreUtil.convertToString((EDataType) feature.getEType(), value);
			// A null conversion shows as empty text.
			return converted == null ? "" : converted; //$NON-NLS-1$
		}
		return getValueLabel(value);
	}

	protected Object fromString(String value) {
		if (value == null || value.length() == 0) {
			// Empty text maps to null, which writeValue passes to the binding as the new value.
			return null;
		}
		EStructuralFeature feature = propertyBinding.getPropertyFeature();
		if (feature instanceof EAttribute && feature.getEType() instanceof EDataType) {
			return EcoreUtil.createFromString((EDataType) feature.getEType(), value);
		}
		// Features that are not attributes get the text unchanged.
		return value;
	}
}
