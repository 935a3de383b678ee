package com.calveria.ab.aat.bindings.swcomponenttemplate.composition;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiComponentType;
import com.calveria.ab.autosar.api.swcomponenttemplate.composition.IApiComponentPrototype;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

/**
 * A binding on the properties listing the component prototypes of a composition, filtered by the component type given as value key
 */
public abstract class AbstractCompositionTypeComponentsBinding extends GenericManyPropertyBinding {
	private IApiComponentType				apiComponentType;
	private IApiComponentPrototype			apiComponentPrototype;
	
	/**
	 * Class constructor
	 * @param owner the object that is the owner of the property
	 * @param property the property being bound
	 * @param customizer the property binding customizer
	 * @param apiHolder the API holder that gives access to the entry point of every API of this meta-model
	 */
	protected AbstractCompositionTypeComponentsBinding(Object owner, IProperty property, IPropertyBindingCustomizer customizer,  IApiHolderAUTOSAR apiHolder) {
		super(owner, property, customizer);
		Assert.isNotNull(apiHolder);
		IApiHolderSwComponentTemplate		apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();

		apiComponentType = apiHolderSw.getApiComponentType();
		apiComponentPrototype = apiHolderSw.getApiComponentPrototype();
	}

	/**
	 * Returns the list of values that the property on the valueOwner returns, without the component prototypes
	 * whose type does not match the component type given as value key
	 * @return the list of property values
	 */
	@Override
	public List<Object> getPropertyValues() {
		// The list returned by the super class is trimmed in place and returned.
		List<Object>		propertyValues = super.getPropertyValues();
		Object				valueKey = getValueKey();
		if (valueKey instanceof Class) {
			@SuppressWarnings("rawtypes")
			Class						typeOfComponent = (Class)valueKey;
			// Filtering applies only when the key is the component type class or one of its
			// subclasses; other keys return the values unfiltered.
			if (apiComponentType.getTypeClass().isAssignableFrom(typeOfComponent)) {
				// The loop runs over an array copy, so removing from propertyValues does not
				// disturb the iteration.
				for (Object object : propertyValues.toArray(new Object[0])) {
					if (apiComponentPrototype.isInstanceOfComponentPrototype(object)) {
						EObject		    componentPrototype = (EObject) object;
						EObject			type = apiComponentPrototype.getType(componentPrototype);
						// Prototypes without a type are kept. The match uses the runtime class of
						// the type, so subtypes of the key class also pass.
						if ((type != null) && !typeOfComponent.isAssignableFrom(type.getClass())) {
							propertyValues.remove(componentPrototype);
						}
					}
				}
			}
		}
		return propertyValues;
	}

}
