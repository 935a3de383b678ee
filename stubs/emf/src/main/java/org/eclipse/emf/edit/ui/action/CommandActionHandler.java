/*
 * Stand-in for EMF's org.eclipse.emf.edit.ui.action.CommandActionHandler (not served): a selection
 * action that makes a command of its editing domain for the selection, is enabled when the command
 * can execute, and executes it on the domain's command stack.
 */
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

public abstract class CommandActionHandler extends BaseSelectionListenerAction {

	protected EditingDomain domain;

	protected Command command;

	public CommandActionHandler(EditingDomain domain, String label) {
		super(label);
		this.domain = domain;
	}

	@Override
	public void run() {
		if (domain != null && command != null) {
			domain.getCommandStack().execute(command);
			command = null;
		}
	}

	@Override
	public boolean updateSelection(IStructuredSelection selection) {
		command = domain == null ? UnexecutableCommand.INSTANCE : createCommand(selection);
		return command.canExecute();
	}

	protected abstract Command createCommand(IStructuredSelection selection);
}
