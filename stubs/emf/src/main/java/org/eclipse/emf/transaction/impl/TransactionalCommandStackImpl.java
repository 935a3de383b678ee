/*
 * Stand-in for EMF Transaction's org.eclipse.emf.transaction.impl.TransactionalCommandStackImpl (not
 * served): a command stack that executes, undoes and redoes each command in a read-write transaction
 * of its domain; a command whose transaction is rolled back leaves the stack.
 */
package org.eclipse.emf.transaction.impl;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;

public class TransactionalCommandStackImpl extends BasicCommandStack {

	private TransactionalEditingDomainImpl domain;

	void setEditingDomain(TransactionalEditingDomainImpl domain) {
		this.domain = domain;
	}

	protected TransactionalEditingDomainImpl getEditingDomain() {
		return domain;
	}

	/**
	 * Only this execute(Command) is offered; EMF Transaction's stack also has execute(Command,
	 * Map), which takes transaction options.
	 */
	@Override
	public void execute(Command command) {
		Transaction transaction = null;
		try {
			transaction = domain.startTransaction(false, null);
			super.execute(command);
			if (command != null && getMostRecentCommand() == command) {
				transaction.commit();
			} else {
				// not executable, or it failed: nothing of it stays
				transaction.rollback();
			}
		} catch (RollbackException e) {
			if (top >= 0 && commandList.get(top) == command) {
				commandList.remove(top--);
				mostRecentCommand = null;
				if (saveIndex > top) {
					saveIndex = -2;
				}
				notifyListeners();
			}
			handleError(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			handleError(e);
		}
	}

	@Override
	public void undo() {
		runInWriteTransaction(new Runnable() {
			public void run() {
				TransactionalCommandStackImpl.super.undo();
			}
		});
	}

	@Override
	public void redo() {
		runInWriteTransaction(new Runnable() {
			public void run() {
				TransactionalCommandStackImpl.super.redo();
			}
		});
	}

	private void runInWriteTransaction(Runnable runnable) {
		try {
			Transaction transaction = domain.startTransaction(false, null);
			try {
				runnable.run();
			} catch (RuntimeException e) {
				transaction.rollback();
				throw e;
			}
			transaction.commit();
		} catch (RollbackException e) {
			handleError(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			handleError(e);
		}
	}
}
