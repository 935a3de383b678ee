package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationLiteralDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationParamDef;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.commons.emf.bindings.generic.Activator;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

/**
 * <p>
 * The abstract editing support of the single-valued property <em>default value</em>.
 * </p>
 * 
 * <p>
 * It provides the following added features:
 * <ul>
 * <li>choice of values made of the enumeration literals</li>
 * <li>the short name of the selected literal is stored as value</li>
 * </ul>
 * </p>
 */
public abstract class AbstractEnumerationParamDefDefaultValueBinding extends GenericSinglePropertyBinding {

	/* The APIs to use by this binding */
	private IApiEnumerationLiteralDef apiEnumerationLiteralDef;
	private IApiEnumerationParamDef apiEnumerationParamDef;

	/**
	 * Constructor is protected in an abstract class.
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
	protected AbstractEnumerationParamDefDefaultValueBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, propertyBindingCustomizer);
		Assert.isNotNull(apiHolder);

		IApiHolderEcuCParameterDefTemplate apiHolderEcuCParameterDefTemplate = apiHolder.getApiHolderEcuCParameterDefTemplate();
		this.apiEnumerationLiteralDef = apiHolderEcuCParameterDefTemplate.getApiEnumerationLiteralDef();
		this.apiEnumerationParamDef = apiHolderEcuCParameterDefTemplate.getApiEnumerationParamDef();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#getChoiceOfValues()
	 */
	@Override
	public List<Object> getChoiceOfValues() {
		// Without an owner, the empty immutable list is returned.
		if (getValueOwner() != null) {
			EObject enumerationParamDef = (EObject) getValueOwner();
			// The owner must be an enumeration parameter definition, or the assertion fails.
			apiEnumerationParamDef.assertInstanceOfEnumerationParamDef(enumerationParamDef);

			List<Object> literals = new ArrayList<Object>();
			// The leading null entry lets the user pick no literal. For example, literals RED and
			// GREEN give [null, RED, GREEN].
			literals.add(null);
			for (EObject literal : apiEnumerationParamDef.getLiterals(enumerationParamDef)) {
				apiEnumerationLiteralDef.assertInstanceOfEnumerationLiteralDef(literal);
				literals.add(literal);
			}
			return literals;
		}
		return Collections.emptyList();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#doSetPropertyValue(java.lang.Object)
	 */
	@Override
	protected void doSetPropertyValue(Object newValue) {
		// The literal's short name is stored, not the literal object.
		String literalValue = getLiteralShortName(newValue);
		// A non-literal value, including the null entry, yields an empty string, which passes this
		// check and is stored. Only a literal whose short name is null reaches the error branch.
		if (literalValue != null) {
			super.doSetPropertyValue(literalValue);
		} else {
			PlatformLogUtil.logAsError(Activator.getPlugin(),
					NLS.bind(PlatformMessages.error_mustNotBeNull, "literalValue")); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the short name of the literal object, or an empty string if it is not a literal
	 * 
	 * @param literal
	 *            the literal object
	 * @return the short name of the literal object
	 */
	private String getLiteralShortName(Object literal) {
		if (literal != null && literal instanceof EObject
				&& apiEnumerationLiteralDef.isInstanceOfEnumerationLiteralDef(literal)) {
			return apiEnumerationLiteralDef.getShortName((EObject) literal);
		}
		// The result is empty and never null for anything that is not an enumeration literal
		// definition.
		return new String();
	}
}
