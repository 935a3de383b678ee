/*
 * Stand-in for EMF Workspace's org.eclipse.emf.workspace.WorkspaceEditingDomainFactory (not served):
 * creates transactional editing domains whose command stack belongs to the platform's operation
 * history and has an undo context of its own, added to each AbstractEMFOperation of the domain. The
 * stack executes each command as such an operation in the history, and undoes and redoes there; its
 * listeners hear of every operation of its context added to the history, undone or redone.
 */
package org.eclipse.emf.workspace;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IOperationHistoryListener;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.eclipse.core.commands.operations.OperationHistoryEvent;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalCommandStackImpl;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;

public class WorkspaceEditingDomainFactory extends TransactionalEditingDomainImpl.FactoryImpl {

	public static final WorkspaceEditingDomainFactory INSTANCE = new WorkspaceEditingDomainFactory();

	@Override
	public TransactionalEditingDomain createEditingDomain(ResourceSet resourceSet) {
		return new TransactionalEditingDomainImpl(
				new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE),
				new WorkspaceCommandStack(OperationHistoryFactory.getOperationHistory()), resourceSet);
	}

	private static class WorkspaceCommandStack extends TransactionalCommandStackImpl implements IWorkspaceCommandStack {

		private final IOperationHistory history;

		private final IUndoContext undoContext = new ObjectUndoContext(this, "EMF command stack");

		WorkspaceCommandStack(IOperationHistory history) {
			this.history = history;
			history.addOperationHistoryListener(new IOperationHistoryListener() {
				public void historyNotification(OperationHistoryEvent event) {
					int type = event.getEventType();
					// an executed operation is told of once it is in the history, so that canUndo sees it
					if ((type == OperationHistoryEvent.OPERATION_ADDED || type == OperationHistoryEvent.UNDONE
							|| type == OperationHistoryEvent.REDONE) && event.getOperation().hasContext(undoContext)) {
						notifyListeners();
					}
				}
			});
		}

		@Override
		public void execute(final Command command) {
			if (command == null || !command.canExecute()) {
				return;
			}
			try {
				history.execute(new AbstractEMFOperation(getEditingDomain(), command.getLabel()) {
					@Override
					protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) {
						command.execute();
						return Status.OK_STATUS;
					}
				}, null, null);
			} catch (ExecutionException e) {
				handleError(e);
			}
		}

		@Override
		public boolean canUndo() {
			return history.canUndo(undoContext);
		}

		@Override
		public void undo() {
			try {
				history.undo(undoContext, null, null);
			} catch (ExecutionException e) {
				handleError(e);
			}
		}

		@Override
		public boolean canRedo() {
			return history.canRedo(undoContext);
		}

		@Override
		public void redo() {
			try {
				history.redo(undoContext, null, null);
			} catch (ExecutionException e) {
				handleError(e);
			}
		}

		public IOperationHistory getOperationHistory() {
			return history;
		}

		public IUndoContext getDefaultUndoContext() {
			return undoContext;
		}
	}
}
