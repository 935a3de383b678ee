/*
 * Stand-in for EMF Transaction's org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryContentProvider
 * (not served): an adapter factory content provider that reads the content in a read-only
 * transaction of its editing domain.
 */
package org.eclipse.emf.transaction.ui.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class TransactionalAdapterFactoryContentProvider extends AdapterFactoryContentProvider {

	private final TransactionalEditingDomain domain;

	public TransactionalAdapterFactoryContentProvider(TransactionalEditingDomain domain, AdapterFactory adapterFactory) {
		super(adapterFactory);
		this.domain = domain;
	}

	@Override
	public Object[] getElements(final Object object) {
		Object[] result = run(new RunnableWithResult.Impl<Object[]>() {
			public void run() {
				setResult(TransactionalAdapterFactoryContentProvider.super.getElements(object));
			}
		});
		return result == null ? new Object[0] : result;
	}

	@Override
	public Object[] getChildren(final Object object) {
		Object[] result = run(new RunnableWithResult.Impl<Object[]>() {
			public void run() {
				setResult(TransactionalAdapterFactoryContentProvider.super.getChildren(object));
			}
		});
		return result == null ? new Object[0] : result;
	}

	@Override
	public boolean hasChildren(final Object object) {
		return Boolean.TRUE.equals(run(new RunnableWithResult.Impl<Boolean>() {
			public void run() {
				setResult(TransactionalAdapterFactoryContentProvider.super.hasChildren(object));
			}
		}));
	}

	@Override
	public Object getParent(final Object object) {
		return run(new RunnableWithResult.Impl<Object>() {
			public void run() {
				setResult(TransactionalAdapterFactoryContentProvider.super.getParent(object));
			}
		});
	}

	private <T> T run(RunnableWithResult<T> runnable) {
		try {
			return TransactionUtil.runExclusive(domain, runnable);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}
}
