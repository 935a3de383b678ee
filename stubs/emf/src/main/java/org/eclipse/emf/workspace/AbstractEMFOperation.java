/*
 * Stand-in for EMF Workspace's org.eclipse.emf.workspace.AbstractEMFOperation (not served): an
 * undoable operation of the platform's operation history that runs doExecute in a read-write
 * transaction of its editing domain. A status of error severity or worse, or a pre-commit listener,
 * rolls the changes back; the changes committed are undone and redone by applying their recorded
 * change description in a new transaction.
 */
package org.eclipse.emf.workspace;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public abstract class AbstractEMFOperation extends AbstractOperation {

	private final TransactionalEditingDomain domain;

	private final Map<?, ?> options;

	private ChangeDescription change;

	public AbstractEMFOperation(TransactionalEditingDomain domain, String label) {
		this(domain, label, null);
	}

	public AbstractEMFOperation(TransactionalEditingDomain domain, String label, Map<?, ?> options) {
		super(label);
		this.domain = domain;
		this.options = options == null ? Collections.emptyMap() : options;
		if (domain.getCommandStack() instanceof IWorkspaceCommandStack) {
			addContext(((IWorkspaceCommandStack) domain.getCommandStack()).getDefaultUndoContext());
		}
	}

	@Override
	public final IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		Transaction transaction = start(options);
		IStatus result;
		try {
			result = doExecute(monitor, info);
		} catch (ExecutionException e) {
			transaction.rollback();
			throw e;
		} catch (RuntimeException e) {
			transaction.rollback();
			throw e;
		}
		if (result != null && result.getSeverity() >= IStatus.ERROR) {
			transaction.rollback();
			return result;
		}
		try {
			transaction.commit();
		} catch (RollbackException e) {
			return e.getStatus();
		}
		change = transaction.getChangeDescription();
		return result == null ? Status.OK_STATUS : result;
	}

	/** Changes the model, within a read-write transaction. */
	protected abstract IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;

	@Override
	public boolean canUndo() {
		return change != null;
	}

	@Override
	public boolean canRedo() {
		return change != null;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return reverse();
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return reverse();
	}

	/** Applies the recorded changes, which turns them into the ones that revert this step. */
	private IStatus reverse() throws ExecutionException {
		Map<Object, Object> undoOptions = new HashMap<Object, Object>(options);
		undoOptions.put(Transaction.OPTION_NO_TRIGGERS, Boolean.TRUE);
		Transaction transaction = start(undoOptions);
		try {
			change.applyAndReverse();
		} catch (RuntimeException e) {
			transaction.rollback();
			throw e;
		}
		try {
			transaction.commit();
		} catch (RollbackException e) {
			return e.getStatus();
		}
		return Status.OK_STATUS;
	}

	private Transaction start(Map<?, ?> transactionOptions) throws ExecutionException {
		try {
			return domain.startTransaction(false, transactionOptions);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new ExecutionException("Interrupted while waiting for a transaction", e);
		}
	}
}
