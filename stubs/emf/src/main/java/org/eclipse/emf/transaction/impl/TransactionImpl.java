/*
 * Stand-in for EMF Transaction's org.eclipse.emf.transaction.impl.TransactionImpl (not served): one
 * transaction of a TransactionalEditingDomainImpl; a read-write one records its changes (EMF's
 * ChangeRecorder) so that they can be rolled back or undone.
 */
package org.eclipse.emf.transaction.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;

public class TransactionImpl implements Transaction {

	private final TransactionalEditingDomainImpl domain;

	private final TransactionImpl parent;

	private final boolean readOnly;

	private final Map<?, ?> options;

	/** The notifications of this transaction and its nested ones; only the outermost one keeps them. */
	final List<Notification> notifications = new ArrayList<Notification>();

	/** Where the root's notification list stood when this nested transaction started. */
	final int firstNotification;

	private ChangeRecorder recorder;

	private ChangeDescription change;

	boolean closed;

	TransactionImpl(TransactionalEditingDomainImpl domain, TransactionImpl parent, boolean readOnly, Map<?, ?> options) {
		this.domain = domain;
		this.parent = parent;
		this.readOnly = readOnly;
		this.options = options == null ? Collections.emptyMap() : options;
		this.firstNotification = parent == null ? 0 : root().notifications.size();
		if (!readOnly) {
			recorder = new ChangeRecorder();
			recorder.setResolveProxies(false);
			recorder.beginRecording(Collections.singleton(domain.getResourceSet()));
		}
	}

	TransactionImpl root() {
		TransactionImpl result = this;
		while (result.parent != null) {
			result = result.parent;
		}
		return result;
	}

	boolean isOption(String option) {
		return Boolean.TRUE.equals(options.get(option)) || (parent != null && parent.isOption(option));
	}

	/** Stops recording and returns the changes made so far, which undo them when applied. */
	ChangeDescription endRecording() {
		if (recorder != null) {
			change = recorder.endRecording();
			recorder.dispose();
			recorder = null;
		}
		return change;
	}

	public Transaction getParent() {
		return parent;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public ChangeDescription getChangeDescription() {
		return closed && !isOption(OPTION_NO_UNDO) ? change : null;
	}

	public void commit() throws RollbackException {
		domain.commit(this);
	}

	public void rollback() {
		domain.rollback(this);
	}
}
