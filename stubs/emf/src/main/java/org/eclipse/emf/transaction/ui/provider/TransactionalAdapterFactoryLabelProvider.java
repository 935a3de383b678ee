/*
 * Stand-in for EMF Transaction's org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider
 * (not served): an adapter factory label provider that reads labels in a read-only transaction of
 * its editing domain.
 */
package org.eclipse.emf.transaction.ui.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.swt.graphics.Image;

public class TransactionalAdapterFactoryLabelProvider extends AdapterFactoryLabelProvider {

	private final TransactionalEditingDomain domain;

	public TransactionalAdapterFactoryLabelProvider(TransactionalEditingDomain domain, AdapterFactory adapterFactory) {
		super(adapterFactory);
		this.domain = domain;
	}

	@Override
	public String getText(final Object object) {
		return run(new RunnableWithResult.Impl<String>() {
			public void run() {
				setResult(TransactionalAdapterFactoryLabelProvider.super.getText(object));
			}
		});
	}

	@Override
	public Image getImage(final Object object) {
		return run(new RunnableWithResult.Impl<Image>() {
			public void run() {
				setResult(TransactionalAdapterFactoryLabelProvider.super.getImage(object));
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
