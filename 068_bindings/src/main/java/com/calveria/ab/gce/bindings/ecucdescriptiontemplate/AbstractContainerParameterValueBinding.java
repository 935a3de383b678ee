/*
 * Binds one editable property to an ECUC parameter value in the AUTOSAR model, replacing the
 * generic behaviour of GenericSinglePropertyBinding whenever the value key is a parameter value.
 * getValueOwner makes such a key its own owner, and getDisplayName, getChoiceOfValues,
 * getPropertyValue and doSetPropertyValue start from that owner, so their special paths depend on
 * it. getValueFeature instead tests the key directly. Reading and writing dispatch on the value
 * kind (boolean, enumeration, float, integer, string) through the matching API object, and all of
 * these are fetched once from the API holder in the constructor. Any other owner falls through to
 * the superclass.
 */
package com.calveria.ab.gce.bindings.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiBooleanValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiEnumerationValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiFloatValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiIntegerValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiParameterValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiStringValue;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationLiteralDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationParamDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class AbstractContainerParameterValueBinding extends GenericSinglePropertyBinding {

	// -----------------------------------------------------------------------------------------------------------------
	// ---- Attributes
	// -----------------------------------------------------------------------------------------------------------------

	// From IApiHolderEcuCDescriptionTemplate
	protected IApiParameterValue apiParameterValue;
	/**
	 * Per-kind value APIs; reading, writing and feature lookup test them in the same boolean,
	 * enumeration, float, integer, string order and act on the first that matches.
	 */
	private IApiBooleanValue apiBooleanValue;
	private IApiEnumerationValue apiEnumerationValue;
	private IApiFloatValue apiFloatValue;
	private IApiIntegerValue apiIntegerValue;
	private IApiStringValue apiStringValue;
	// From IApiHolderEcuCParameterDefTemplate
	protected IApiConfigParameter apiConfigParameter;
	/**
	 * Definition-side enumeration APIs: the parameter definition supplies the literal choices, and
	 * the literal definition turns a chosen literal into the short name that is stored.
	 */
	private IApiEnumerationLiteralDef apiEnumerationLiteralDef;
	private IApiEnumerationParamDef apiEnumerationParamDef;

	// -----------------------------------------------------------------------------------------------------------------
	// ---- Constructors
	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * Constructors.<br>
	 * 
	 * @param propertyOwner
	 *            Refer to {@link IGenericSinglePropertyBinding#getPropertyOwner()}
	 * @param property
	 *            Refer to {@link IGenericSinglePropertyBinding#getProperty()}
	 * @param customizer
	 *            Refer to {@link IPropertyBindingCustomizer}
	 * @param apiHolder
	 *            Holder of the different APIs used by the AUTOSAR model.
	 * @throws AssertionFailedException
	 *             When 'apiHolder' is null, via {@link Assert#isNotNull}.
	 */
	protected AbstractContainerParameterValueBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer,
			IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);

		// This check runs after the superclass constructor, because Java demands the super call
		// first; a null holder fails here before any API is fetched from it.
		Assert.isNotNull(apiHolder);

		IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
		IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();

		this.apiParameterValue = apiHolderDesc.getApiParameterValue();
		this.apiBooleanValue = apiHolderDesc.getApiBooleanValue();
		this.apiEnumerationValue = apiHolderDesc.getApiEnumerationValue();
		this.apiFloatValue = apiHolderDesc.getApiFloatValue();
		this.apiIntegerValue = apiHolderDesc.getApiIntegerValue();
		this.apiStringValue = apiHolderDesc.getApiStringValue();

		this.apiConfigParameter = apiHolderDef.getApiConfigParameter();
		this.apiEnumerationLiteralDef = apiHolderDef.getApiEnumerationLiteralDef();
		this.apiEnumerationParamDef = apiHolderDef.getApiEnumerationParamDef();
	}

	// -----------------------------------------------------------------------------------------------------------------
	// ---- Methods
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public String getDisplayName() {
		// The label comes from the parameter's definition: a parameter value whose definition is
		// set shows that definition's short name, checked through the config-parameter API first,
		// while a value without definition, or any other owner, keeps the superclass label.
		Object valueOwner = getValueOwner();

		if (this.apiParameterValue.isInstanceOfParameterValue(valueOwner)) {
			EObject definition = this.apiParameterValue.getDefinition((EObject) valueOwner);
			if (definition != null) {
				this.apiConfigParameter.assertInstanceOfConfigParameter(definition);
				return this.apiConfigParameter.getShortName(definition);
			}
		}

		return super.getDisplayName();
	}

	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choices = null;

		Object valueOwner = getValueOwner();

		// Only enumeration values get a computed list. When the definition is set, the list is a
		// leading null followed by the definition's literals, so two literals give three entries.
		// When the definition is missing, the list stays empty and the superclass is not asked.
		if (this.apiEnumerationValue.isInstanceOfEnumerationValue(valueOwner)) {
			choices = new ArrayList<Object>();

			EObject enumerationValue = (EObject) valueOwner;
			EObject enumParamDef = this.apiEnumerationValue.getDefinition(enumerationValue);
			if (enumParamDef != null) {
				choices.add(null);
				choices.addAll(Arrays.asList(this.apiEnumerationParamDef.getLiterals(enumParamDef)));
			}
		}

		if (choices == null) {
			choices = super.getChoiceOfValues();
		}

		return choices;
	}

	@Override
	public EStructuralFeature getValueFeature() {
		EStructuralFeature valueFeature = null;

		// Works from the value key rather than from getValueOwner. Each of the five recognised
		// value kinds maps to a feature named value on the key itself. A parameter value of
		// another kind, or a key that is no parameter value, gets the superclass feature.
		Object valueKey = getValueKey();

		if (this.apiParameterValue.isInstanceOfParameterValue(valueKey)) {
			String featureName = new String();

			EObject parameterValue = (EObject) valueKey;

			if (this.apiBooleanValue.isInstanceOfBooleanValue(parameterValue)) {
				featureName = "value";//$NON-NLS-1$
			} else if (this.apiEnumerationValue.isInstanceOfEnumerationValue(parameterValue)) {
				featureName = "value";//$NON-NLS-1$
			} else if (this.apiFloatValue.isInstanceOfFloatValue(parameterValue)) {
				featureName = "value";//$NON-NLS-1$
			} else if (this.apiIntegerValue.isInstanceOfIntegerValue(parameterValue)) {
				featureName = "value";//$NON-NLS-1$
			} else if (this.apiStringValue.isInstanceOfStringValue(parameterValue)) {
				featureName = "value";//$NON-NLS-1$
			}
			// Evaluate feature
			if (!featureName.isEmpty()) {
				return EObjectUtil.getEStructuralFeature(valueKey, featureName);
			}
		}

		if (valueFeature == null) {
			valueFeature = super.getValueFeature();
		}

		return valueFeature;
	}

	@Override
	public Object getValueOwner() {
		Object valueOwner = null;

		Object valueKey = getValueKey();

		// A parameter value used as key holds its own data, so it becomes the owner; every other
		// key defers to the superclass owner.
		if (this.apiParameterValue.isInstanceOfParameterValue(valueKey)) {
			return valueKey;
		}

		if (valueOwner == null) {
			valueOwner = super.getValueOwner();
		}

		return valueOwner;
	}

	@Override
	public Object getPropertyValue() {
		Object value = null;

		Object valueOwner = getValueOwner();
		// Returns what the API for the owner's kind reads; a parameter value of an unrecognised
		// kind, or any other owner, reads through the superclass.
		if (this.apiParameterValue.isInstanceOfParameterValue(valueOwner)) {
			EObject parameterValue = (EObject) valueOwner;

			if (this.apiBooleanValue.isInstanceOfBooleanValue(parameterValue)) {
				value = this.apiBooleanValue.getValue(parameterValue);
			} else if (this.apiEnumerationValue.isInstanceOfEnumerationValue(parameterValue)) {
				value = this.apiEnumerationValue.getValue(parameterValue);
			} else if (this.apiFloatValue.isInstanceOfFloatValue(parameterValue)) {
				value = this.apiFloatValue.getValue(parameterValue);
			} else if (this.apiIntegerValue.isInstanceOfIntegerValue(parameterValue)) {
				value = this.apiIntegerValue.getValue(parameterValue);
			} else if (this.apiStringValue.isInstanceOfStringValue(parameterValue)) {
				value = this.apiStringValue.getValue(parameterValue);
			} else {
				value = super.getPropertyValue();
			}
		} else {
			value = super.getPropertyValue();
		}

		// Never returns null: a missing value becomes a new empty String.
		return (value != null) ? value : new String();
	}

	@Override
	protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
		Object valueOwner = getValueOwner();

		// Writes through the API for the owner's kind. The casts make the argument type a
		// precondition: a boolean value needs a Boolean, a float a Double, an integer a BigInteger
		// and a string a String, and any other type raises a ClassCastException. A parameter value
		// of none of these kinds is left untouched and is not passed to the superclass.
		if (this.apiParameterValue.isInstanceOfParameterValue(valueOwner)) {
			EObject parameterValue = (EObject) valueOwner;

			if (this.apiBooleanValue.isInstanceOfBooleanValue(parameterValue)) {
				this.apiBooleanValue.setValue(parameterValue, (Boolean) newValue);
			} else if (this.apiEnumerationValue.isInstanceOfEnumerationValue(parameterValue)) {

				// Only an enumeration literal definition is written, stored as its short name; any
				// other input, including the null entry offered by getChoiceOfValues, leaves the
				// stored value as it was.
				if (this.apiEnumerationLiteralDef.isInstanceOfEnumerationLiteralDef(newValue)) {
					this.apiEnumerationValue.setValue(parameterValue, this.apiEnumerationLiteralDef.getShortName((EObject) newValue));
				}

			} else if (this.apiFloatValue.isInstanceOfFloatValue(parameterValue)) {
				this.apiFloatValue.setValue(parameterValue, (Double) newValue);
			} else if (this.apiIntegerValue.isInstanceOfIntegerValue(parameterValue)) {
				this.apiIntegerValue.setValue(parameterValue, (BigInteger) newValue);
			} else if (this.apiStringValue.isInstanceOfStringValue(parameterValue)) {
				this.apiStringValue.setValue(parameterValue, (String) newValue);
			}
		} else {
			super.doSetPropertyValue(newValue);
		}
	}

	@Override
	public boolean canModifyProperty() {
		// Whether the property can be modified is decided by the superclass alone.
		boolean canModify = super.canModifyProperty();

		Object valueOwner = getValueOwner();

		this.apiParameterValue.isInstanceOfParameterValue(valueOwner);

		return canModify;
	}

}
