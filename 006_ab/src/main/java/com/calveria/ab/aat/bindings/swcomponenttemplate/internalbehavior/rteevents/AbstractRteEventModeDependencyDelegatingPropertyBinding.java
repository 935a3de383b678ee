package com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.rteevents;

import com.calveria.commons.emf.bindings.generic.DelegatingSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A binding to a property of an {@link RTEEvent#modeDependency}.<br/>
 * Such property is to be created when one of property of the mode dependency is set.<br/>
 * Such property is to be removed when all property values has been removed.
 */
public abstract class AbstractRteEventModeDependencyDelegatingPropertyBinding extends 
	DelegatingSinglePropertyBinding {

	/**
	 * Constructs a <code>AbstractRteEventModeDependencyDelegatingPropertyBinding</code>:
	 * 
	 * @param propertyOwner the owner of the property to bind.
	 * @param property the property to bind.
	 * @param customizer the customizer to be associated to this binding.
	 */
	protected AbstractRteEventModeDependencyDelegatingPropertyBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer);
	}
	
	/**
	 * Creates a new mode dependency to be set in the property.
	 * @return a new mode dependency to be set in the property.
	 */
	protected abstract EObject createNewModeDependency();
	
	/**
	 * Return mode dependency {@link EStructuralFeature}.
	 * @return mode dependency {@link EStructuralFeature}.
	 */
	protected abstract EStructuralFeature getModeDependencyFeature();
	
	/* (non-Javadoc)
	 * @see com.calveria.commons.emf.bindings.generic.DelegatingSinglePropertyBinding#getValueOwner()
	 */
	@Override
	public Object getValueOwner() {
		// Reading the value owner can change the model. When no mode dependency exists, a new one
		// is created and set on the property owner, so even a read-only access attaches one.
		Object valueOwner = super.getValueOwner();
		if (valueOwner==null) {
			// Supplies delegate if none yet exists
			valueOwner = createNewModeDependency();
			((EObject)propertyOwner).eSet(getModeDependencyFeature(), valueOwner);
		}
		return valueOwner;
	}
	
	
	/* (non-Javadoc)
	 * @see com.calveria.commons.emf.bindings.generic.DelegatingSinglePropertyBinding#removePropertyValue(java.lang.Object)
	 */
	@Override
	public IStatus removePropertyValue(Object oldValue) {
		IStatus status = super.removePropertyValue(oldValue);
		// The mode dependency is detached only if the removal succeeded and no value remains for
		// this property. A failed or partial removal keeps it.
		if (status.getSeverity()==IStatus.OK && getPropertyValues().isEmpty()) {
			// Removes delegate if no value left for the current meta-property.
			((EObject)propertyOwner).eSet(getModeDependencyFeature(), null);
		}
		return status;
	}
}
