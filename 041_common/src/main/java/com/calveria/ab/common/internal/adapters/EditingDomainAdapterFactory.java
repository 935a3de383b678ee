/*
 * Adapter factory that gives a TransactionalEditingDomain an IPropertyBindingCustomizer. It
 * returns an AutosarPropertyBindingCustomizer only when the domain's resource set is an
 * AutosarResourceSetImpl. getAdapter routes to getPropertyBindingCustomizer, which checks a
 * per-domain cache before calling createPropertyBindingCustomizer. Other objects and other adapter
 * types get null.
 */
package com.calveria.ab.common.internal.adapters;

import com.calveria.ab.common.generic.AutosarPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.WeakHashMap;

import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * This class provides Adapters for a {@link TransactionalEditingDomain}.
 * Only the interface {@link IPropertyBindingCustomizer} is supported; one customizer
 * is cached per editing domain whose resource set is an AUTOSAR resource set.
 */
public class EditingDomainAdapterFactory implements IAdapterFactory {

    /**
     * Weak keys let an editing domain that is no longer referenced elsewhere be garbage-collected
     * along with its cached customizer.
     */
    private WeakHashMap<TransactionalEditingDomain, IPropertyBindingCustomizer> customizers = new WeakHashMap<TransactionalEditingDomain, IPropertyBindingCustomizer>();    

    protected IPropertyBindingCustomizer createPropertyBindingCustomizer(TransactionalEditingDomain editingDomain) {
       ResourceSet resourceSet = editingDomain.getResourceSet();
       if (resourceSet instanceof AutosarResourceSetImpl) {
           return new AutosarPropertyBindingCustomizer();
       } else {
           // Non-AUTOSAR domains get null, which the adapter framework treats as "no adapter
           // available".
           return null;
       }
    }

    protected IPropertyBindingCustomizer getPropertyBindingCustomizer(TransactionalEditingDomain editingDomain) {
     IPropertyBindingCustomizer customizer = customizers.get(editingDomain);
     if (customizer == null) {
        customizer = createPropertyBindingCustomizer(editingDomain);
        // Null is never cached, so a non-AUTOSAR domain is checked again on every request. If its
        // resource set is later an AUTOSAR one, a customizer is created and cached at that point.
        if (customizer != null) {
            customizers.put(editingDomain, customizer);
        }
     }
     return customizer;	
    }	

    /** {@inheritDoc} */
    @SuppressWarnings("unchecked")	
    @Override
    public Object getAdapter(Object adaptableObject, @SuppressWarnings("unchecked") Class adapterType) {
        // Only this one object-type and adapter-type pair is handled, matching getAdapterList.
        if ((adaptableObject instanceof TransactionalEditingDomain)
            && (adapterType.equals(IPropertyBindingCustomizer.class))) {
	       return getPropertyBindingCustomizer((TransactionalEditingDomain)adaptableObject);
        }

        return null;
    }

    /** {@inheritDoc} */
    @SuppressWarnings("unchecked")	
    @Override
    public Class[] getAdapterList() {
        // Declares the single adapter type this factory can produce.
        return new Class[]{IPropertyBindingCustomizer.class};
    }
    
}
