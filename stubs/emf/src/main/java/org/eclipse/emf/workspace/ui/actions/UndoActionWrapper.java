/*
 * Stand-in for EMF Workspace's org.eclipse.emf.workspace.ui.actions.UndoActionWrapper (not served):
 * an EMF undo action that undoes through the operation history, in the undo context of its editing
 * domain's workspace command stack, where the domain's operations are recorded.
 */
package org.eclipse.emf.workspace.ui.actions;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.emf.edit.ui.action.UndoAction;
import org.eclipse.emf.workspace.IWorkspaceCommandStack;

public class UndoActionWrapper extends UndoAction {

	private IWorkspaceCommandStack getWorkspaceCommandStack() {
		return domain != null && domain.getCommandStack() instanceof IWorkspaceCommandStack
				? (IWorkspaceCommandStack) domain.getCommandStack() : null;
	}

	@Override
	public void run() {
		IWorkspaceCommandStack stack = getWorkspaceCommandStack();
		if (stack == null) {
			super.run();
			return;
		}
		try {
			stack.getOperationHistory().undo(stack.getDefaultUndoContext(), null, null);
		} catch (ExecutionException e) {
			EMFEditUIPlugin.INSTANCE.log(e);
		}
		update();
	}

	@Override
	public void update() {
		IWorkspaceCommandStack stack = getWorkspaceCommandStack();
		if (stack == null) {
			super.update();
			return;
		}
		IOperationHistory history = stack.getOperationHistory();
		IUndoableOperation operation = history.getUndoOperation(stack.getDefaultUndoContext());
		setEnabled(operation != null && operation.canUndo());
		setText(operation != null ? "&Undo " + operation.getLabel() : "&Undo");
	}
}
