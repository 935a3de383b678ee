package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.List;

import org.eclipse.core.runtime.Assert;

/**
 * <p>
 * The abstract editing support of the many-valued property <em>destinations</em>.
 * </p>
 * 
 * <p>
 * It doesn't provide any added features, except the super class ones
 * </p>
 */
public abstract class AbstractChoiceReferenceParamDefDestinationsBinding extends GenericManyPropertyBinding {

	/**
	 * Constructor.
	 * 
	 * @param propertyOwner
	 *            The property owner
	 * @param property
	 *            The property type
	 * @param propertyBindingCustomizer
	 *            The propertyBindingCustomizer bound to this property bindings,
	 *            shared between all bindings created from a same customizer instance.
	 * @param apiHolder
	 *            The api holder of this property
	 */
	public AbstractChoiceReferenceParamDefDestinationsBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, propertyBindingCustomizer);
		// A null api holder fails here with an AssertionFailedException; the holder is not kept by
		// this class.
		Assert.isNotNull(apiHolder);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding#getChoiceOfValues()
	 */
	@Override
	public List<Object> getChoiceOfValues() {
		// The choices are exactly those of the superclass, with no filtering of destinations at
		// this level, so subclasses wanting a narrower list override this method.
		return super.getChoiceOfValues();
	}
}
