/*
 * Links one model object to a group of fields that a host such as a property section or an editor
 * page builds and drives. The host calls createFields once, setSubject or setObjectSubject as its
 * selection changes, and refreshFields to fill the fields. It calls updateModel when a field
 * changes, usually through the shared action executer. setObjectSubject finds the accepted subject
 * type by reflection, once per controller class.
 */
package com.calveria.eclipse.dialogs.controllers;

import java.lang.reflect.Method;

import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.swt.actions.ActionExecuter;

/**
 * Edits one model object, the subject, through a group of fields: {@link #createFields()} builds
 * them, {@link #refreshFields()} shows the subject in them, and {@link #updateModel(IField)} writes
 * a changed field back into the subject. The host (dialog, form page, property section) calls
 * updateModel through its {@link ActionExecuter}, so that the change runs in a model transaction.
 * 
 * @param <T> type of the subject
 */
public abstract class FieldGroupController<T> {

	protected T subject;

	protected ActionExecuter actionExecuter;

	public T getSubject() {
		return subject;
	}

	public void setSubject(T subject) {
		this.subject = subject;
	}

	/**
	 * Sets a subject of unchecked type, as hosts that only know objects do; one that the controller's
	 * setSubject does not take leaves it without a subject.
	 */
	@SuppressWarnings("unchecked")
	public void setObjectSubject(Object subject) {
		// A subject of the wrong type, or null, gives the controller a null subject; ClassValue
		// isInstance(null) is false, so null passes through unchanged.
		setSubject(SUBJECT_TYPES.get(getClass()).isInstance(subject) ? (T) subject : null);
	}

	/** For each controller class, the parameter type of its most derived setSubject. */
	private static final ClassValue<Class<?>> SUBJECT_TYPES = new ClassValue<Class<?>>() {
		@Override
		protected Class<?> computeValue(Class<?> controllerClass) {
			// The search starts at the concrete class and walks up, so an override of setSubject
			// in a subclass wins over the base declaration.
			for (Class<?> type = controllerClass; type != null; type = type.getSuperclass()) {
				for (Method method : type.getDeclaredMethods()) {
					// Bridge methods are skipped because their erased parameter would be Object.
					// For a controller that overrides setSubject(Order), this returns Order.
					if (method.getName().equals("setSubject") && method.getParameterCount() == 1 && !method.isBridge()) {
						return method.getParameterTypes()[0];
					}
				}
			}
			// A controller that never overrides setSubject finds the base setSubject(T) first,
			// whose erased parameter is Object, so any subject is accepted.
			return Object.class;
		}
	};

	/** Builds the fields; called once per host. */
	public abstract CompositeField createFields();

	/** Shows the subject in the fields. */
	public void refreshFields() {
	}

	/**
	 * Writes the value of the field into the subject.
	 * 
	 * @return true if the field is one of this controller's and the model was changed
	 */
	public boolean updateModel(IField field) {
		return false;
	}

	public ActionExecuter getActionExecuter() {
		return actionExecuter;
	}

	public void setActionExecuter(ActionExecuter actionExecuter) {
		this.actionExecuter = actionExecuter;
	}

	/** Releases what the controller took for its fields. */
	public void dispose() {
	}
}
