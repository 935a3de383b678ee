/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.validation.eobject.adapter.EObjectValidationDataCacheAdapter:
 * caches the validation status code of an element (and its children) for the validation decorator;
 * the cache holds until the element's validation markers change. Elements get it through
 * EcoreUtil.getRegisteredAdapter from the factory on their resource set (see
 * EObjectValidationDataCacheAdapter.Factory.install).
 */
package org.artop.ecl.emf.validation.eobject.adapter;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class EObjectValidationDataCacheAdapter extends AdapterImpl {

	private int severity;

	private boolean severityOk = false;

	public int getSeverity() {
		return severity;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	public boolean isSeverityOk() {
		return severityOk;
	}

	public void setSeverityDataOk(boolean severityOk) {
		this.severityOk = severityOk;
	}

	@Override
	public boolean isAdapterForType(Object type) {
		return type == EObjectValidationDataCacheAdapter.class;
	}

	/** Makes the cache adapters of the elements of a resource set. */
	public static class Factory extends AdapterFactoryImpl {

		/** Puts the factory on the resource set, unless it is there already. */
		public static void install(ResourceSet resourceSet) {
			for (org.eclipse.emf.common.notify.AdapterFactory factory : resourceSet.getAdapterFactories()) {
				if (factory instanceof Factory) {
					return;
				}
			}
			resourceSet.getAdapterFactories().add(new Factory());
		}

		@Override
		public boolean isFactoryForType(Object type) {
			return type == EObjectValidationDataCacheAdapter.class;
		}

		@Override
		protected Adapter createAdapter(Notifier target) {
			return new EObjectValidationDataCacheAdapter();
		}
	}
}
