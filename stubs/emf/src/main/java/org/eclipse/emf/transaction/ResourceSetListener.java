/*
 * Stand-in for EMF Transaction's org.eclipse.emf.transaction.ResourceSetListener (not served): told
 * of the changes of each transaction before it commits (and may add a trigger command or roll it
 * back) and after it has committed.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.Command;

public interface ResourceSetListener {

	/** @return the filter the notifications of an event pass; null lets all through */
	NotificationFilter getFilter();

	/**
	 * Called before the transaction commits, within it.
	 * 
	 * @return a trigger command run in the same transaction, or null
	 * @throws RollbackException to roll the whole transaction back
	 */
	Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException;

	/** Called after the transaction has committed, in a read-only transaction. */
	void resourceSetChanged(ResourceSetChangeEvent event);

	boolean isAggregatePrecommitListener();

	boolean isPrecommitOnly();

	boolean isPostcommitOnly();
}
