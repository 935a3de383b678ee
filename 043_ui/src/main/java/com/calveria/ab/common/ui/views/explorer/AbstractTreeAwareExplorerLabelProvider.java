/*
 * Produces explorer labels and descriptions through AdapterFactoryLabelProvider instances that the
 * editing domain holder keeps for each editing domain. getDescription puts the model class name in
 * front of a label and marks unresolved proxies. dispose detaches the listener from the holder's
 * label providers before the superclass disposes.
 */
package com.calveria.ab.common.ui.views.explorer;

import com.calveria.ab.compatibility.BasicEditingDomainHolder;

import org.artop.ecl.emf.explorer.BasicExplorerLabelProvider;
import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.WrapperItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.osgi.util.NLS;

/**
 * Subclass of {@link BasicExplorerLabelProvider} whose model label providers
 * are obtained from the editing domain holder.
 */
public class AbstractTreeAwareExplorerLabelProvider extends BasicExplorerLabelProvider {

	@Deprecated
	private BasicEditingDomainHolder editingDomainHolder;

	@Deprecated
	protected BasicEditingDomainHolder createEditingDomainHolder() {
		return BasicEditingDomainHolder.INSTANCE;
	}

	@Deprecated
	protected final BasicEditingDomainHolder getEditingDomainHolder() {
		// Created once through the overridable factory method; a null result fails here with a
		// RuntimeException naming createEditingDomainHolder().
		if (editingDomainHolder == null) {
			editingDomainHolder = createEditingDomainHolder();
			if (editingDomainHolder == null) {
				throw new RuntimeException(NLS.bind(PlatformMessages.error_methodResultMustNotBeNull,
						"createEditingDomainHolder()")); //$NON-NLS-1$
			}
		}
		return editingDomainHolder;
	}

	protected AdapterFactoryLabelProvider createModelLabelProvider(TransactionalEditingDomain editingDomain) {
		return getEditingDomainHolder().getAdapterFactoryLabelProvider(editingDomain);
	}

	public String getDescription(Object anElement) {
		AdapterFactoryLabelProvider labelProvider = getModelLabelProvider(anElement);
		if (labelProvider != null) {
			String result = labelProvider.getText(anElement);
			// A wrapped EObject is described through its wrapped value: class Port with label "p1"
			// gives "Port p1", or "Port p1 no longer exists" if it is an unresolved proxy.
			if (anElement instanceof WrapperItemProvider) {
				WrapperItemProvider item = (WrapperItemProvider) anElement;
				if (item.getValue() instanceof EObject) {
					EObject eObject = (EObject) item.getValue();
					result = eObject.eClass().getName() + " " + result; //$NON-NLS-1$
					if (eObject.eIsProxy()) {
						result = result + " no longer exists"; //$NON-NLS-1$
					}
				}
			}
			if (anElement instanceof EObject) {
				EObject eObject = (EObject) anElement;
				result = eObject.eClass().getName() + " " + result; //$NON-NLS-1$
				if (eObject.eIsProxy()) {
					result = result + " no longer exists"; //$NON-NLS-1$
				}
			}
			return result;
		}
		// Elements without a label provider get an empty description.
		return ""; //$NON-NLS-1$
	}

	@Override
	public void dispose() {
		// The listener is removed first so that the holder's label providers, which belong to the
		// holder, stop notifying a disposed provider.
		getEditingDomainHolder().removeListenerFromAdapterFactoryLabelProviders(modelLabelProviderListener);
		super.dispose();
	}
}
