/*
 * Stand-in for EMF's org.eclipse.emf.edit.ui.action.RedoAction (not served): redoes the last undone
 * command of an editing domain's command stack.
 */
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.Action;

public class RedoAction extends Action {

	protected EditingDomain domain;

	public RedoAction() {
		super("&Redo");
	}

	public RedoAction(EditingDomain domain) {
		this();
		setEditingDomain(domain);
	}

	public void setEditingDomain(EditingDomain domain) {
		this.domain = domain;
		update();
	}


	@Override
	public void run() {
		if (domain != null && domain.getCommandStack().canRedo()) {
			domain.getCommandStack().redo();
		}
		update();
	}

	public void update() {
		setEnabled(domain != null && domain.getCommandStack().canRedo());
		Command command = domain == null ? null : domain.getCommandStack().getRedoCommand();
		setText(command != null && command.getLabel() != null ? "&Redo " + command.getLabel() : "&Redo");
	}
}
