/*
 * Stand-in for Artop's (not served) org.artop.aal.workspace.domain.AbstractAutosarWorkspaceEditingDomainFactory:
 * makes the editing domains of AUTOSAR models, each over a new AutosarResourceSetImpl (whose files
 * of older resource versions are converted, see ConvertingURIConverter), through the given factory.
 * A subclass is contributed at the extension point "org.artop.ecl.emf.editingDomainFactories"
 * (<factory class="..."/>).
 */
package org.artop.aal.workspace.domain;

import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.artop.aal.workspace.internal.ConvertingURIConverter;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public abstract class AbstractAutosarWorkspaceEditingDomainFactory implements TransactionalEditingDomain.Factory {

	private final TransactionalEditingDomain.Factory delegate;

	protected AbstractAutosarWorkspaceEditingDomainFactory(TransactionalEditingDomain.Factory delegate) {
		this.delegate = delegate;
	}

	/** A domain over a new AutosarResourceSetImpl that reads older resource versions through converters. */
	public TransactionalEditingDomain createEditingDomain() {
		AutosarResourceSetImpl resourceSet = new AutosarResourceSetImpl();
		resourceSet.setURIConverter(new ConvertingURIConverter());
		return createEditingDomain(resourceSet);
	}

	public TransactionalEditingDomain createEditingDomain(ResourceSet resourceSet) {
		return delegate.createEditingDomain(resourceSet);
	}

	public TransactionalEditingDomain getEditingDomain(ResourceSet resourceSet) {
		return delegate.getEditingDomain(resourceSet);
	}
}
