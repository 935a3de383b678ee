/*
 * Stand-in for EMF Transaction's org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl (not
 * served): the editing domain over a resource set. Transactions take one exclusive lock (re-entrant
 * for nested ones on the same thread; a platform jobs lock, so that the user-interface thread, while
 * it waits, still runs what the lock's holder passes it with syncExec); an adapter on the whole
 * resource set collects every notification into the outermost active transaction. When that one
 * commits, pre-commit listeners may add trigger commands or roll it back (its changes are then
 * reverted), and post-commit listeners receive the notifications that pass their filter, in a
 * read-only transaction.
 * Notifications outside any transaction reach the post-commit listeners at once, one by one; those
 * from within a resource that is loading are left out.
 * Each new domain gets the listeners that plug-ins register at org.eclipse.emf.transaction.listeners
 * (all of them: the stand-in's domains have no ids to choose by).
 */
package org.eclipse.emf.transaction.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class TransactionalEditingDomainImpl extends AdapterFactoryEditingDomain implements TransactionalEditingDomain {

	private final ILock lock = Job.getJobManager().newLock();

	private final List<ResourceSetListener> listeners = new CopyOnWriteArrayList<ResourceSetListener>();

	private final ResourceSetAdapter resourceSetAdapter = new ResourceSetAdapter(this);

	/** The innermost transaction of each thread (of the one that holds the lock). */
	private final ThreadLocal<TransactionImpl> active = new ThreadLocal<TransactionImpl>();

	/** Set by the thread that holds the lock while it reverts a transaction's changes. */
	private volatile boolean rollingBack;

	public TransactionalEditingDomainImpl(AdapterFactory adapterFactory, TransactionalCommandStackImpl stack,
			ResourceSet resourceSet) {
		super(adapterFactory, stack, resourceSet);
		stack.setEditingDomain(this);
		resourceSet.eAdapters().add(resourceSetAdapter);
		addRegisteredListeners();
	}

	private void addRegisteredListeners() {
		if (Platform.getExtensionRegistry() == null) {
			return;
		}
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.emf.transaction.listeners")) {
			try {
				addResourceSetListener((ResourceSetListener) element.createExecutableExtension("class"));
			} catch (CoreException e) {
				CommonPlugin.INSTANCE.log(e);
			}
		}
	}

	public void addResourceSetListener(ResourceSetListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeResourceSetListener(ResourceSetListener listener) {
		listeners.remove(listener);
	}

	public Object runExclusive(Runnable read) throws InterruptedException {
		Transaction transaction = startTransaction(true, null);
		try {
			read.run();
		} finally {
			try {
				transaction.commit();
			} catch (RollbackException e) {
				// a read-only transaction is never rolled back by listeners
				CommonPlugin.INSTANCE.log(e);
			}
		}
		return read instanceof RunnableWithResult<?> ? ((RunnableWithResult<?>) read).getResult() : null;
	}

	public Transaction startTransaction(boolean readOnly, Map<?, ?> options) throws InterruptedException {
		while (!lock.acquire(Long.MAX_VALUE)) {
			// timed out after Long.MAX_VALUE ms: wait again
		}
		TransactionImpl transaction;
		try {
			transaction = new TransactionImpl(this, active.get(), readOnly, options);
		} catch (RuntimeException e) {
			lock.release();
			throw e;
		}
		active.set(transaction);
		return transaction;
	}

	public Transaction getActiveTransaction() {
		return active.get();
	}

	void commit(TransactionImpl transaction) throws RollbackException {
		checkActive(transaction);
		if (transaction.getParent() == null && !transaction.isReadOnly()
				&& !transaction.isOption(Transaction.OPTION_NO_TRIGGERS)) {
			try {
				precommit(transaction);
			} catch (RollbackException e) {
				rollback(transaction);
				throw e;
			} catch (RuntimeException e) {
				rollback(transaction);
				throw e;
			}
		}
		transaction.endRecording();
		close(transaction);
	}

	void rollback(TransactionImpl transaction) {
		checkActive(transaction);
		ChangeDescription change = transaction.endRecording();
		rollingBack = true;
		try {
			if (change != null) {
				change.apply();
			}
		} finally {
			rollingBack = false;
		}
		List<Notification> notifications = transaction.root().notifications;
		notifications.subList(transaction.firstNotification, notifications.size()).clear();
		close(transaction);
	}

	private void checkActive(TransactionImpl transaction) {
		if (transaction != active.get() || transaction.closed) {
			throw new IllegalStateException("Not the active transaction of this thread: " + transaction);
		}
	}

	private void close(TransactionImpl transaction) {
		transaction.closed = true;
		try {
			if (transaction.getParent() == null && !transaction.isOption(Transaction.OPTION_IS_SILENT)) {
				postcommit(transaction.notifications, transaction);
			}
		} finally {
			setActive((TransactionImpl) transaction.getParent());
			lock.release();
		}
	}

	private void setActive(TransactionImpl transaction) {
		if (transaction == null) {
			active.remove();
		} else {
			active.set(transaction);
		}
	}

	/**
	 * Asks the pre-commit listeners: the others with each new batch of notifications (the trigger
	 * commands' ones included) until no trigger comes, then the aggregate ones once with all.
	 */
	private void precommit(TransactionImpl transaction) throws RollbackException {
		List<Notification> all = transaction.notifications;
		int from = 0;
		while (from < all.size()) {
			List<Notification> batch = new ArrayList<Notification>(all.subList(from, all.size()));
			from = all.size();
			List<Command> triggers = new ArrayList<Command>();
			for (ResourceSetListener listener : listeners) {
				if (!listener.isPostcommitOnly() && !listener.isAggregatePrecommitListener()) {
					addTrigger(triggers, listener, transaction, batch);
				}
			}
			execute(triggers);
		}
		List<Command> triggers = new ArrayList<Command>();
		for (ResourceSetListener listener : listeners) {
			if (!listener.isPostcommitOnly() && listener.isAggregatePrecommitListener()) {
				addTrigger(triggers, listener, transaction, new ArrayList<Notification>(all));
			}
		}
		execute(triggers);
	}

	private void addTrigger(List<Command> triggers, ResourceSetListener listener, Transaction transaction,
			List<Notification> notifications) throws RollbackException {
		List<Notification> filtered = filter(listener.getFilter(), notifications);
		if (!filtered.isEmpty()) {
			Command trigger = listener.transactionAboutToCommit(new ResourceSetChangeEvent(this, filtered));
			if (trigger != null) {
				triggers.add(trigger);
			}
		}
	}

	private static void execute(List<Command> triggers) {
		for (Command trigger : triggers) {
			if (trigger.canExecute()) {
				trigger.execute();
			}
		}
	}

	/**
	 * Hands the notifications to the post-commit listeners within a read-only transaction; what that
	 * transaction collects in turn (resources loaded while reading, say) follows.
	 */
	private void postcommit(List<Notification> notifications, Transaction committed) {
		List<Notification> pending = notifications;
		Transaction transaction = committed;
		while (!pending.isEmpty() && !listeners.isEmpty()) {
			TransactionImpl read = new TransactionImpl(this, null, true, null);
			active.set(read);
			try {
				broadcast(pending, transaction);
			} finally {
				read.closed = true;
				active.remove();
			}
			pending = read.notifications;
			transaction = read;
		}
	}

	private void broadcast(List<Notification> notifications, Transaction transaction) {
		for (ResourceSetListener listener : listeners) {
			if (!listener.isPrecommitOnly()) {
				List<Notification> filtered = filter(listener.getFilter(), notifications);
				if (!filtered.isEmpty()) {
					try {
						listener.resourceSetChanged(new ResourceSetChangeEvent(this, filtered));
					} catch (RuntimeException e) {
						CommonPlugin.INSTANCE.log(e);
					}
				}
			}
		}
	}

	private static List<Notification> filter(NotificationFilter filter, List<Notification> notifications) {
		if (filter == null) {
			return Collections.unmodifiableList(notifications);
		}
		List<Notification> result = new ArrayList<Notification>();
		for (Notification notification : notifications) {
			if (filter.matches(notification)) {
				result.add(notification);
			}
		}
		return Collections.unmodifiableList(result);
	}

	/**
	 * A change made outside any transaction goes straight to the post-commit listeners, and
	 * nothing stops a read-only transaction from changing the model; EMF Transaction's domain
	 * generally rejects changing the model without a write transaction by throwing
	 * IllegalStateException.
	 */
	void notificationReceived(Notification notification) {
		TransactionImpl transaction = active.get();
		if (transaction != null) {
			if (!rollingBack) {
				transaction.root().notifications.add(notification);
			}
		} else if (!listeners.isEmpty()) {
			broadcast(Collections.singletonList(notification), null);
		}
	}

	public void dispose() {
		getResourceSet().eAdapters().remove(resourceSetAdapter);
		listeners.clear();
	}

	/**
	 * Sits on the resource set, its resources and all their contents, and passes every notification
	 * on to the domain; it also tells which domain a resource set belongs to.
	 */
	public static class ResourceSetAdapter extends EContentAdapter {

		private final TransactionalEditingDomainImpl domain;

		ResourceSetAdapter(TransactionalEditingDomainImpl domain) {
			this.domain = domain;
		}

		@Override
		public void notifyChanged(Notification notification) {
			super.notifyChanged(notification);
			if (!isLoading(notification.getNotifier())) {
				domain.notificationReceived(notification);
			}
		}

		/**
		 * The changes within a resource while it loads are not passed on: its change to loaded,
		 * which comes after them, tells of the load.
		 */
		private static boolean isLoading(Object notifier) {
			Resource resource = notifier instanceof Resource ? (Resource) notifier
					: notifier instanceof EObject ? ((EObject) notifier).eResource() : null;
			return resource instanceof Resource.Internal && ((Resource.Internal) resource).isLoading();
		}

		@Override
		protected boolean resolve() {
			return false;
		}

		public TransactionalEditingDomain getEditingDomain() {
			return domain;
		}
	}

	/**
	 * The factory of {@link TransactionalEditingDomain#Factory}.
	 */
	public static class FactoryImpl implements TransactionalEditingDomain.Factory {

		public TransactionalEditingDomain createEditingDomain() {
			return createEditingDomain(new ResourceSetImpl());
		}

		public TransactionalEditingDomain createEditingDomain(ResourceSet resourceSet) {
			return new TransactionalEditingDomainImpl(
					new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE),
					new TransactionalCommandStackImpl(), resourceSet);
		}

		public TransactionalEditingDomain getEditingDomain(ResourceSet resourceSet) {
			for (Adapter adapter : resourceSet.eAdapters()) {
				if (adapter instanceof ResourceSetAdapter) {
					return ((ResourceSetAdapter) adapter).getEditingDomain();
				}
			}
			return null;
		}
	}
}
