/*
 * Stand-in for EMF Transaction's org.eclipse.emf.transaction.TransactionalEditingDomain (not served):
 * an editing domain whose resource set is read and written only in transactions (one at a time,
 * taken by an exclusive lock), whose command stack runs each command in a read-write transaction,
 * and whose listeners hear of the changes of each transaction before and after it commits.
 */
package org.eclipse.emf.transaction;

import java.util.Map;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;

public interface TransactionalEditingDomain extends EditingDomain {

	void addResourceSetListener(ResourceSetListener listener);

	void removeResourceSetListener(ResourceSetListener listener);

	/**
	 * Runs the runnable in a read-only transaction, waiting for the domain's lock.
	 * 
	 * @return the runnable's result, if it is a {@link RunnableWithResult}, else null
	 */
	Object runExclusive(Runnable read) throws InterruptedException;

	/**
	 * Starts a transaction, waiting for the domain's lock; the caller commits or rolls it back.
	 */
	Transaction startTransaction(boolean readOnly, Map<?, ?> options) throws InterruptedException;

	/** @return the transaction active on the calling thread, or null */
	Transaction getActiveTransaction();

	/** Detaches the domain from its resource set and drops its listeners. */
	void dispose();

	/**
	 * Creates editing domains and finds the one of a resource set.
	 */
	interface Factory {

		Factory INSTANCE = new TransactionalEditingDomainImpl.FactoryImpl();

		TransactionalEditingDomain createEditingDomain();

		TransactionalEditingDomain createEditingDomain(ResourceSet resourceSet);

		/** @return the domain created over the resource set, or null */
		TransactionalEditingDomain getEditingDomain(ResourceSet resourceSet);
	}
}
