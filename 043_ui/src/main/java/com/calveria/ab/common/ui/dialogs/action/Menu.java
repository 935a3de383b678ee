/*
 * Base for a drop-down toolbar action bound to a dialog field. Subclasses implement doRun, and the
 * field is refreshed after each run. canRun decides whether the action shows as enabled or
 * disabled.
 */
package com.calveria.ab.common.ui.dialogs.action;

import com.calveria.ab.common.ui.dialogs.fields.IDynamicField;
import com.calveria.eclipse.dialogs.Field;
import com.calveria.swt.actions.Action;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class Menu  extends Action.Stub {

	private Field field = null;
	
	public Menu(String label) {
		// style 3: drop-down action
		super(label, null, 3);
	}
	
	public Menu(String label, ImageDescriptor image) {
		this(label);
	}
	
	public Menu(String label, int style) {
		this(label);
	}

	public String getText() {
		return getLabel();
	}
	
	protected boolean canRun() {
		return true;
	}

	protected abstract void doRun() throws OperationCanceledException  ;

	/**
	 * Registers this action on the field and keeps the field, so run can refresh it afterwards.
	 */
	public Menu forField(Field field) {
		field.addAction(this);
		this.field = field;
		return this;
	}
	
	/** {@inheritDoc}@see com.calveria.swt.actions.Action.Stub#getVisibility() */
	public int getVisibility() {
		return canRun() ? Action.VISIBLE : Action.DISABLED;
	}

	/**
	 * A cancelled operation ends quietly, and the field refresh runs either way.
	 */
	public void run() {
		try {
			doRun() ;
		} catch (OperationCanceledException e) {			
		}
		if (field instanceof IDynamicField) {
			((IDynamicField)field).forceRefresh();
		}
		if (field!=null)
			field.refreshToolBar();			
	}	

}
