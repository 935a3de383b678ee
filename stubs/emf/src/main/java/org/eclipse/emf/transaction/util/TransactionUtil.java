/*
 * Stand-in for EMF Transaction's org.eclipse.emf.transaction.util.TransactionUtil (not served): finds
 * the transactional editing domain of a model element and runs read-only work in it.
 */
package org.eclipse.emf.transaction.util;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;

public class TransactionUtil {

	private TransactionUtil() {
	}

	/**
	 * @param object an EObject (or an item provider's wrapper of one), resource, resource set or an
	 *            object that provides an editing domain
	 * @return the transactional editing domain that manages it, or null
	 */
	public static TransactionalEditingDomain getEditingDomain(Object object) {
		object = AdapterFactoryEditingDomain.unwrap(object);
		ResourceSet resourceSet = null;
		if (object instanceof EObject) {
			Resource resource = ((EObject) object).eResource();
			resourceSet = resource == null ? null : resource.getResourceSet();
		} else if (object instanceof Resource) {
			resourceSet = ((Resource) object).getResourceSet();
		} else if (object instanceof ResourceSet) {
			resourceSet = (ResourceSet) object;
		}
		if (resourceSet != null) {
			TransactionalEditingDomain domain = TransactionalEditingDomain.Factory.INSTANCE.getEditingDomain(resourceSet);
			if (domain != null) {
				return domain;
			}
		}
		EditingDomain domain = object == null ? null : AdapterFactoryEditingDomain.getEditingDomainFor(object);
		return domain instanceof TransactionalEditingDomain ? (TransactionalEditingDomain) domain : null;
	}

	/**
	 * Runs the runnable in a read-only transaction of the domain.
	 * 
	 * @return the runnable's result
	 */
	public static <T> T runExclusive(TransactionalEditingDomain domain, RunnableWithResult<T> runnable)
			throws InterruptedException {
		domain.runExclusive(runnable);
		return runnable.getResult();
	}

	/**
	 * Detaches the element and its contents from their editing domain, which stops watching their
	 * changes; meant for elements taken out of the domain's resource set.
	 */
	public static void disconnectFromEditingDomain(EObject eObject) {
		disconnect(eObject);
		for (Iterator<EObject> i = eObject.eAllContents(); i.hasNext();) {
			disconnect(i.next());
		}
	}

	private static void disconnect(Notifier notifier) {
		for (Iterator<?> i = notifier.eAdapters().iterator(); i.hasNext();) {
			if (i.next() instanceof TransactionalEditingDomainImpl.ResourceSetAdapter) {
				i.remove();
			}
		}
	}
}
