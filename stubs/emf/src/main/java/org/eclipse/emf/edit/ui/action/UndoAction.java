/*
 * Stand-in for EMF's org.eclipse.emf.edit.ui.action.UndoAction (not served): undoes the last command
 * of an editing domain's command stack.
 */
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.Action;

public class UndoAction extends Action {

	protected EditingDomain domain;

	public UndoAction() {
		super("&Undo");
	}

	public UndoAction(EditingDomain domain) {
		this();
		setEditingDomain(domain);
	}

	public void setEditingDomain(EditingDomain domain) {
		this.domain = domain;
		update();
	}


	@Override
	public void run() {
		if (domain != null && domain.getCommandStack().canUndo()) {
			domain.getCommandStack().undo();
		}
		update();
	}

	public void update() {
		setEnabled(domain != null && domain.getCommandStack().canUndo());
		Command command = domain == null ? null : domain.getCommandStack().getUndoCommand();
		setText(command != null && command.getLabel() != null ? "&Undo " + command.getLabel() : "&Undo");
	}
}
