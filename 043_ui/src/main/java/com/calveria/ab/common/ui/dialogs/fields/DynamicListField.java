/*
 * Shows a list whose items subclasses supply through getDynamicValue, replacing the field value
 * with that list at construction and with a fresh copy on forceRefresh or when a watched field
 * fires a property change. An optional Delete menu removes the selected item from the supplied
 * list and then reloads the field.
 */
package com.calveria.ab.common.ui.dialogs.fields;

import com.calveria.ab.common.ui.dialogs.action.Menu;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * List field with considering dynamic changes
 */
public abstract class DynamicListField<T> extends ListField<T> implements IDynamicField {
	
	public DynamicListField(String label) {
		super(label);
		// Here the returned list is set directly, while refreshDynamicValue wraps it in a new
		// ArrayList.
		setValue(getDynamicValue());
	}
	
	public DynamicListField(String label, IValueValidator<List<T>> validator) {
		super(label, null, validator);
		setValue(getDynamicValue());
	}
	
	public void refreshDynamicValue() {
		setValue(new ArrayList<T>(getDynamicValue()));
	}
	
	@Override
	public void forceRefresh(){
		refreshDynamicValue();
	}

	abstract protected List<T> getDynamicValue();
	
	public DynamicListField<T> withDeleteMenu() {
		Menu mnuDelete = new Menu("Delete") {
			@Override
			protected boolean canRun() {
				if (getSelection() != null)
					return true;
				
				return false;
			}
			
			@Override
			protected void doRun() throws OperationCanceledException {
				// The removal acts on whatever list getDynamicValue returns, so it only lasts if
				// that is the backing list and not a fresh copy; the refresh then shows the
				// result.
				getDynamicValue().remove(getSelection());
				refreshDynamicValue();
			}
		};
		mnuDelete.forField(this);
		
		return this;
	}
	
	@Override
	public DynamicListField<T> refreshFor(final IField fld) {
		fld.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Only events whose source is the watched field itself trigger a reload.
				if (evt.getSource() == fld)
					refreshDynamicValue();
			}
		});
		return this;
	}
}
