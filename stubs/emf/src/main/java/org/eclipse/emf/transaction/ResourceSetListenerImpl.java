/*
 * Stand-in for EMF Transaction's org.eclipse.emf.transaction.ResourceSetListenerImpl (not served): a
 * listener that does nothing, for subclasses to override; by default it ignores touch notifications.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.Command;

public class ResourceSetListenerImpl implements ResourceSetListener {

	private final NotificationFilter filter;

	public ResourceSetListenerImpl() {
		this(NotificationFilter.NOT_TOUCH);
	}

	public ResourceSetListenerImpl(NotificationFilter filter) {
		this.filter = filter;
	}

	public NotificationFilter getFilter() {
		return filter;
	}

	public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
		return null;
	}

	public void resourceSetChanged(ResourceSetChangeEvent event) {
		// nothing by default
	}

	public boolean isAggregatePrecommitListener() {
		return false;
	}

	public boolean isPrecommitOnly() {
		return false;
	}

	public boolean isPostcommitOnly() {
		return false;
	}
}
