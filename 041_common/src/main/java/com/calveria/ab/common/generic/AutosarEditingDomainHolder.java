/*
 * Singleton holder that answers adapter requests for IPropertyBindingCustomizer with one lazily
 * created AutosarPropertyBindingCustomizer, and returns null for any other adapter type.
 */
package com.calveria.ab.common.generic;

import com.calveria.ab.compatibility.MappedEditingDomainHolder;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.core.runtime.Assert;

/**
 * Editing domain holder that provides the AUTOSAR {@link IPropertyBindingCustomizer} as an adapter.
 * This class is a singleton.
 */
public class AutosarEditingDomainHolder extends MappedEditingDomainHolder {

	/**
	 * Shared instance used by callers; the protected constructor leaves room for subclasses.
	 */
	public static AutosarEditingDomainHolder INSTANCE = new AutosarEditingDomainHolder();

	private IPropertyBindingCustomizer propertyBindingCustomizer;

	protected AutosarEditingDomainHolder() {
		super();
	}	
	
    protected IPropertyBindingCustomizer createPropertyBindingCustomizer() {
       return new AutosarPropertyBindingCustomizer();
    }

    /**
     * Created on the first call and reused afterwards. Because this getter is final, subclasses
     * change the customizer only by overriding createPropertyBindingCustomizer.
     */
    public final IPropertyBindingCustomizer getPropertyBindingCustomizer() {
        if (propertyBindingCustomizer == null) {
        	propertyBindingCustomizer = createPropertyBindingCustomizer();
        }
	 return propertyBindingCustomizer;
    }	

    public Object getAdapter(@SuppressWarnings("unchecked") Class adapter) {
        // A null adapter type fails the assertion rather than returning null.
        Assert.isNotNull(adapter);
        if (adapter == IPropertyBindingCustomizer.class) {
	       return getPropertyBindingCustomizer();
         }

        return null;
    }

}
