/*
 * Text field whose content a subclass computes through getDynamicValue, replacing the text on
 * forceRefresh and whenever a field registered with refreshFor fires a property change with itself
 * as source.
 */
package com.calveria.ab.common.ui.dialogs.fields;

import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Text field with considering dynamic changes
 */
public abstract class DynamicTextField extends TextField implements IDynamicField {
	
	/**
	 * No constructor loads the dynamic value, so the text stays as given until the first refresh.
	 */
	public DynamicTextField(String label) {
		super(label);
	}
	
	public DynamicTextField(String label, String text) {
		super(label, text);
	}
	
	public DynamicTextField(String label, String text, IValueValidator<String> validator) {
		super(label, text, validator);
	}
	
	public void refreshDynamicValue() {
		setValue(getDynamicValue());
	}
	
	@Override
	public void forceRefresh(){
		refreshDynamicValue();
	}

	abstract protected String getDynamicValue();
	
	@Override
	public DynamicTextField refreshFor(final IField fld) {
		fld.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getSource() == fld)
					refreshDynamicValue();
			}
		});
		return this;
	}
}
