/*
 * Groups fields so they act as one: widgets, refresh, validation, enablement and focus are passed
 * to each field in order. Listeners added to the composite are also added to each field, and the
 * action executer is given to fields that lack one; fields handed to the constructor or added
 * through getFields are wired only when a listener is added or the widgets are created, while
 * addField wires at once. Each field is wired at most once, tracked by identity. The value is the
 * list of the inner values, nested for inner composites.
 */
package com.calveria.eclipse.dialogs;

import com.calveria.swt.actions.ActionExecuter;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * A group of fields. With a label, the fields are framed in a titled group; without, they take
 * their rows in the enclosing grid. Listeners of the composite hear the changes of every field
 * in it (the event source is the field that changed); enablement and the action executer are
 * handed down to the fields.
 */
public class CompositeField extends Field {

	protected final List<IField> fields = new ArrayList<IField>();

	/**
	 * Kept so fields wired later receive every listener added so far.
	 */
	private final List<PropertyChangeListener> listeners = new ArrayList<PropertyChangeListener>();

	/**
	 * An identity set, so two distinct fields that are equal are still both wired, and one field
	 * is never wired twice.
	 */
	private final Set<IField> wiredFields = Collections.newSetFromMap(new IdentityHashMap<IField, Boolean>());

	/**
	 * Kept so fields wired later get the executer; null until setActionExecuter is called.
	 */
	private ActionExecuter fieldsActionExecuter;

	public CompositeField(String label, IField... fields) {
		super(label);
		if (fields != null) {
			// These fields are not wired here; that waits for a listener or for createWidgets.
			this.fields.addAll(Arrays.asList(fields));
		}
	}

	/** The fields, which may be added to until the widgets are created. */
	public List<IField> getFields() {
		return fields;
	}

	public void addField(IField field) {
		fields.add(field);
		wire(field);
	}

	public void addFields(IField... fields) {
		for (IField field : fields) {
			addField(field);
		}
	}

	/** The values of the fields that hold one. */
	public Object getValue() {
		// Fields without a value, other than composites, are skipped, so positions in the list may
		// not match positions in getFields().
		List<Object> values = new ArrayList<Object>();
		for (IField field : fields) {
			if (field instanceof ValueField<?>) {
				values.add(((ValueField<?>) field).getValue());
			} else if (field instanceof CompositeField) {
				values.add(((CompositeField) field).getValue());
			}
		}
		return values;
	}

	/** Hands the listeners and the action executer to a field. */
	private void wire(IField field) {
		// Null and already wired fields are skipped, so a listener is never added twice to the
		// same field by wiring.
		if (field == null || !wiredFields.add(field)) {
			return;
		}
		for (PropertyChangeListener listener : listeners) {
			field.addPropertyChangeListener(listener);
		}
		if (fieldsActionExecuter != null) {
			giveActionExecuter(field, fieldsActionExecuter);
		}
	}

	private static void giveActionExecuter(IField field, ActionExecuter actionExecuter) {
		// Composites always pass the executer down, while a plain field keeps an executer of its
		// own; asking for the manager creates it if needed.
		if (field instanceof CompositeField) {
			((CompositeField) field).setActionExecuter(actionExecuter);
		} else if (field instanceof Field && ((Field) field).getActionManager().getActionExecuter() == null) {
			((Field) field).setActionExecuter(actionExecuter);
		}
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		super.addPropertyChangeListener(listener);
		listeners.add(listener);
		for (IField field : fields) {
			// A wired field only needs the new listener; an unwired one gets wired, which adds all
			// listeners, this one included.
			if (wiredFields.contains(field)) {
				field.addPropertyChangeListener(listener);
			} else {
				wire(field);
			}
		}
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		super.removePropertyChangeListener(listener);
		listeners.remove(listener);
		for (IField field : fields) {
			// Removed from every field, wired or not.
			field.removePropertyChangeListener(listener);
		}
	}

	/** Sets the executer of the composite's actions, and of the fields that have none. */
	@Override
	public void setActionExecuter(ActionExecuter actionExecuter) {
		super.setActionExecuter(actionExecuter);
		fieldsActionExecuter = actionExecuter;
		for (IField field : fields) {
			giveActionExecuter(field, actionExecuter);
		}
	}

	/** Hands the listeners and the action executer to the fields added through getFields(). */
	protected void wireFields() {
		for (IField field : fields) {
			wire(field);
		}
	}

	@Override
	public void createWidgets(Composite composite, IFactory factory) {
		// Wires fields added through getFields() before their widgets exist.
		wireFields();
		// Without a label the fields take rows in the caller's grid directly.
		if (label == null || label.length() == 0) {
			createFieldWidgets(composite, factory);
			return;
		}
		Group group = new Group(composite, SWT.NONE);
		group.setBackground(composite.getBackground());
		group.setText(label);
		group.setLayout(factory.createStandardLayout());
		// The group spans every column of the grid and grows vertically when one of its fields
		// does.
		group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, grabVerticalSpace(), factory.getPreferences().getColumnCount(), 1));
		createFieldWidgets(group, factory);
	}

	/** Creates the widgets of the fields in the composite, one after the other. */
	protected void createFieldWidgets(Composite composite, IFactory factory) {
		for (IField field : fields) {
			field.createWidgets(composite, factory);
		}
	}

	@Override
	public void refresh(boolean checkValidation) {
		super.refresh(checkValidation);
		for (IField field : fields) {
			field.refresh(checkValidation);
		}
	}

	/** The message of highest severity among the fields, the first one of that severity. */
	@Override
	public IMessageProvider validate() {
		IMessageProvider result = null;
		for (IField field : fields) {
			IMessageProvider message = field.validate();
			// Message types rise with severity (none, information, warning, error); the strict
			// comparison keeps the first message of the highest type.
			if (message != null && (result == null || message.getMessageType() > result.getMessageType())) {
				result = message;
			}
		}
		return result;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Each inner field fires its own enablement event besides the composite's own.
		boolean oldEnabled = this.enabled;
		this.enabled = enabled;
		for (IField field : fields) {
			field.setEnabled(enabled);
		}
		refreshToolBar();
		propertyChanged("enabled", oldEnabled, enabled);
	}

	@Override
	public boolean setActive() {
		// Stops at the first field that takes the focus.
		for (IField field : fields) {
			if (field.setActive()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean grabVerticalSpace() {
		for (IField field : fields) {
			if (field.grabVerticalSpace()) {
				return true;
			}
		}
		return false;
	}
}
