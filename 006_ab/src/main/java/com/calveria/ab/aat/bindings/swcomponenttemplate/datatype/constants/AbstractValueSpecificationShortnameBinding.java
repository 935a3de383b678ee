/*
 * Binds one property of a value specification. After a new value is stored, it copies the value
 * owner's short name onto the owner's EMF container when that container is an identifiable. A null
 * value clears the container's short name instead. The identifiable API is taken from the software
 * component template holder at construction and is used both for the type checks and for short
 * name access.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.datatype.constants;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;

public abstract class AbstractValueSpecificationShortnameBinding extends GenericSinglePropertyBinding {

	/**
	 * Set once in the constructor and used by doSetPropertyValue to test the owner and container
	 * and to read or write short names.
	 */
	IApiIdentifiable apiIdentifiable;

	public AbstractValueSpecificationShortnameBinding(Object owner, IProperty property, IPropertyBindingCustomizer propertyBindingCustomizer, IApiHolderAUTOSAR apiHolderAUTOSAR) {
		super(owner, property, propertyBindingCustomizer);
		// Fails fast on a null holder, since the identifiable API is resolved from it on the next
		// lines.
		Assert.isNotNull(apiHolderAUTOSAR);
		IApiHolderSwComponentTemplate apiHolderSwComponentTemplate = apiHolderAUTOSAR.getApiHolderSwComponentTemplate();
		this.apiIdentifiable = apiHolderSwComponentTemplate.getApiIdentifiable();
	}

	@Override 
	protected void doSetPropertyValue(Object newValue) throws OperationCanceledException{
		// The value is stored before syncing, so the short name read from the owner afterwards
		// sees any change this property made to it.
		super.doSetPropertyValue(newValue);
		// Keep the short name of the containing identifiable in sync with the value specification
		Object valueOwner = this.getValueOwner();
		// eContainer is only reachable on EObject owners; any other owner gets the value stored
		// with no short name sync.
		if (valueOwner instanceof EObject){
			Object constantSpecification = ((EObject)valueOwner).eContainer();
			if (this.apiIdentifiable.isInstanceOfIdentifiable(constantSpecification)) {
				// A non-null value copies the owner's short name to the container, but only if the
				// owner is itself identifiable. A null value clears the container's short name
				// whatever the owner's type.
				if (newValue != null){
					if (this.apiIdentifiable.isInstanceOfIdentifiable(valueOwner)) {
						String shortname = this.apiIdentifiable.getShortName((EObject)valueOwner);
						this.apiIdentifiable.setShortName((EObject)constantSpecification, shortname);
					}
				} else this.apiIdentifiable.setShortName((EObject)constantSpecification, null);
			}
		}
	}
}
