package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiForeignReferenceParamDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.utils.AtpTypesUtil;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

/**
 * <p>
 * The abstract editing support of the single-valued property <em>destination type</em>.
 * </p>
 * 
 * <p>
 * It provides the following added features:
 * <ul>
 * <li>choice of values made of the ATP types of the supported Autosar release</li>
 * </ul>
 * </p>
 */
public abstract class AbstractForeignReferenceParamDefDestinationTypeBinding extends GenericSinglePropertyBinding {

	/* The APIs to use by this binding */
	private IApiForeignReferenceParamDef apiForeignReferenceParamDef;

	/* Atp types utility */
	private AtpTypesUtil atpTypesUtil;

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
	public AbstractForeignReferenceParamDefDestinationTypeBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, propertyBindingCustomizer);
		Assert.isNotNull(apiHolder);

		IApiHolderEcuCParameterDefTemplate apiHolderEcuCParameterDefTemplate = apiHolder.getApiHolderEcuCParameterDefTemplate();
		this.apiForeignReferenceParamDef = apiHolderEcuCParameterDefTemplate.getApiForeignReferenceParamDef();
		// getAutosarRelease() is called from this constructor, so subclass implementations run
		// before their own fields are initialised and must not rely on them.
		this.atpTypesUtil = new AtpTypesUtil(getAutosarRelease());
	}

	/**
	 * Get the Autosar release supported by this binding
	 * 
	 * @return the Autosar release descriptor
	 */
	protected abstract AutosarReleaseDescriptor getAutosarRelease();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#getChoiceOfValues()
	 */
	@Override
	public List<Object> getChoiceOfValues() {
		// This is a new list each call, so callers may change it without touching the utility's
		// types.
		return new ArrayList<Object>(atpTypesUtil.getTypes());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#doSetPropertyValue(java.lang.Object)
	 */
	@Override
	protected void doSetPropertyValue(Object newValue) {
		// If the owner is null or is not an EObject, the value is silently not set.
		if (getValueOwner() != null && getValueOwner() instanceof EObject) {
			EObject foreignReferenceParamDef = (EObject) getValueOwner();
			apiForeignReferenceParamDef.assertInstanceOfForeignReferenceParamDef(foreignReferenceParamDef);
			// The value is written through the API instead of the superclass, and it must be a
			// String or the cast fails.
			apiForeignReferenceParamDef.setDestinationType(foreignReferenceParamDef, (String) newValue);
		}
	}
}
