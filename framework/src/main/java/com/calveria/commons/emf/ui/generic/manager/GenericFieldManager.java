/*
 * Keeps the fields of one page or section. addField registers a field, links it to this manager,
 * builds its controls and loads its value, in that order. refreshFields reloads every field whose
 * controls still exist, and fieldChanged relays a field's write to the registered listeners.
 */
package com.calveria.commons.emf.ui.generic.manager;

import com.calveria.commons.emf.ui.generic.fields.AbstractGenericField;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Creates the fields of a page or section, refreshes them together and tells its listeners when
 * one of them changed the model.
 */
public class GenericFieldManager {

	/**
	 * Told when a field wrote its property.
	 */
	public interface IFieldChangedListener {
		void fieldChanged(IGenericField field);
	}

	private final List<IGenericField> fields = new ArrayList<IGenericField>();

	private final List<IFieldChangedListener> listeners = new ArrayList<IFieldChangedListener>();

	/**
	 * Creates the field's controls in the parent, over all the columns of its grid.
	 */
	public void addField(Composite parent, IGenericField field) {
		// A GridLayout of 4 columns gives the field 4. Any other layout gives 2: a label and a
		// value.
		int numColumns = parent.getLayout() instanceof GridLayout ? ((GridLayout) parent.getLayout()).numColumns : 2;
		addField(parent, field, numColumns);
	}

	/**
	 * Creates the field's controls in the parent, over all the columns of its grid, or only over a
	 * label and a value column when allColumns is false (the caller fills the row's other cells).
	 */
	public void addField(Composite parent, IGenericField field, boolean allColumns) {
		if (allColumns) {
			addField(parent, field);
		} else {
			// Two columns: one for the label and one for the value.
			addField(parent, field, 2);
		}
	}

	/**
	 * Creates the field's controls in the parent, over the given number of columns.
	 */
	public void addField(Composite parent, IGenericField field, int numColumns) {
		fields.add(field);
		// Other field types are created and refreshed but not linked back to the manager.
		if (field instanceof AbstractGenericField) {
			((AbstractGenericField) field).setFieldManager(this);
		}
		field.createControl(parent, numColumns);
		// Loaded right after creation so the controls show the model at once.
		field.refreshField();
	}

	public List<IGenericField> getFields() {
		// The live list, not a copy.
		return fields;
	}

	public void refreshFields() {
		for (IGenericField field : fields) {
			if (field.isAccessible()) {
				field.refreshField();
			}
		}
	}

	public void addFieldChangedListener(IFieldChangedListener listener) {
		listeners.add(listener);
	}

	public void removeFieldChangedListener(IFieldChangedListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Tells the listeners that the field changed the model.
	 */
	public void fieldChanged(IGenericField field) {
		// Iterates over a copy so a listener may add or remove listeners while being notified.
		for (IFieldChangedListener listener : new ArrayList<IFieldChangedListener>(listeners)) {
			listener.fieldChanged(field);
		}
	}

	public void dispose() {
		// Only forgets the fields and listeners; the controls are left to their parent.
		fields.clear();
		listeners.clear();
	}
}
