/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.explorer.BasicExplorerLabelProvider: the
 * common-navigator label provider of model elements, through the model label provider of their
 * editing domain; label changes of those providers are passed on to the viewer.
 */
package org.artop.ecl.emf.explorer;

import java.util.HashMap;
import java.util.Map;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IWrapperItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonLabelProvider;

public class BasicExplorerLabelProvider extends LabelProvider implements ICommonLabelProvider {

	private final Map<TransactionalEditingDomain, AdapterFactoryLabelProvider> modelLabelProviders = new HashMap<TransactionalEditingDomain, AdapterFactoryLabelProvider>();

	/** Passes the label changes of the model label providers on to this provider's listeners. */
	protected ILabelProviderListener modelLabelProviderListener = new ILabelProviderListener() {
		public void labelProviderChanged(LabelProviderChangedEvent event) {
			fireLabelProviderChanged(new LabelProviderChangedEvent(BasicExplorerLabelProvider.this, event.getElements()));
		}
	};

	public void init(ICommonContentExtensionSite config) {
	}

	public void restoreState(IMemento memento) {
	}

	public void saveState(IMemento memento) {
	}

	/** The label provider of the model elements of an editing domain. */
	protected AdapterFactoryLabelProvider createModelLabelProvider(TransactionalEditingDomain editingDomain) {
		// Always null in this stub, so getText falls back to LabelProvider's text and getImage
		// gives null, which is unlike the library, where this builds an
		// AdapterFactoryLabelProvider for the editing domain from its adapter factory.
		return null;
	}

	/** The model label provider of the editing domain of the element (an EObject or a wrapper of one). */
	protected AdapterFactoryLabelProvider getModelLabelProvider(Object element) {
		Object object = element instanceof IWrapperItemProvider ? ((IWrapperItemProvider) element).getValue() : element;
		if (!(object instanceof EObject)) {
			return null;
		}
		TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(object);
		if (editingDomain == null) {
			return null;
		}
		synchronized (modelLabelProviders) {
			AdapterFactoryLabelProvider provider = modelLabelProviders.get(editingDomain);
			if (provider == null) {
				provider = createModelLabelProvider(editingDomain);
				if (provider != null) {
					provider.addListener(modelLabelProviderListener);
					modelLabelProviders.put(editingDomain, provider);
				}
			}
			return provider;
		}
	}

	@Override
	public String getText(Object element) {
		AdapterFactoryLabelProvider provider = getModelLabelProvider(element);
		return provider != null ? provider.getText(element) : super.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		AdapterFactoryLabelProvider provider = getModelLabelProvider(element);
		return provider != null ? provider.getImage(element) : null;
	}

	public String getDescription(Object anElement) {
		return getText(anElement);
	}

	@Override
	public void dispose() {
		synchronized (modelLabelProviders) {
			for (AdapterFactoryLabelProvider provider : modelLabelProviders.values()) {
				provider.removeListener(modelLabelProviderListener);
			}
			modelLabelProviders.clear();
		}
		super.dispose();
	}
}
