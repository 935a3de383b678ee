/*
 * Stand-in for EMF Transaction's org.eclipse.emf.transaction.ResourceSetChangeEvent (not served): the
 * notifications that a transaction collected, as handed to a ResourceSetListener.
 */
package org.eclipse.emf.transaction;

import java.util.EventObject;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;

public class ResourceSetChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final transient List<Notification> notifications;

	/**
	 * Unlike EMF Transaction's event, this one takes and offers no transaction: there is no
	 * getTransaction.
	 */
	public ResourceSetChangeEvent(TransactionalEditingDomain source, List<Notification> notifications) {
		super(source);
		this.notifications = notifications;
	}

	public TransactionalEditingDomain getEditingDomain() {
		return (TransactionalEditingDomain) getSource();
	}

	public List<Notification> getNotifications() {
		return notifications;
	}
}
