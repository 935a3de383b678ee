/*
 * Binds the value of an ECUC enumeration value, offering the literals of its parameter definition
 * as choices and storing the picked literal by its short name. The three API objects are passed to
 * the constructor directly instead of being taken from a holder. Both overridden methods first
 * check, via getValueOwner, that the owner is an enumeration value before doing anything special.
 * Reads and the feature lookup are left to GenericSinglePropertyBinding, which also receives the
 * converted value for storage.
 */
package com.calveria.ab.gce.bindings.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiEnumerationValue;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationLiteralDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationParamDef;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;

public abstract class AbstractEnumerationValueValueBinding extends GenericSinglePropertyBinding {

	// -----------------------------------------------------------------------------------------------------------------
	// ---- Attributes
	// -----------------------------------------------------------------------------------------------------------------

	// From IApiHolderEcuCDescriptionTemplate
	private IApiEnumerationValue apiEnumerationValue;
	// From IApiHolderEcuCParameterDefTemplate
	private IApiEnumerationParamDef apiEnumerationParamDef;
	private IApiEnumerationLiteralDef apiEnumerationLiteralDef;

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
	 * @param apiEnumerationValue
	 *            API used to access enumeration values.
	 * @param apiEnumerationParamDef
	 *            API used to access enumeration parameter definitions.
	 * @param apiEnumerationLiteralDef
	 *            API used to access enumeration literal definitions.
	 */
	protected AbstractEnumerationValueValueBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer,
			IApiEnumerationValue apiEnumerationValue, IApiEnumerationParamDef apiEnumerationParamDef,
			IApiEnumerationLiteralDef apiEnumerationLiteralDef) {
		super(propertyOwner, property, customizer);

		// Stored without a null check; the methods below call these APIs directly, so a null API
		// only fails once one of those methods runs.
		this.apiEnumerationValue = apiEnumerationValue;
		this.apiEnumerationParamDef = apiEnumerationParamDef;
		this.apiEnumerationLiteralDef = apiEnumerationLiteralDef;
	}

	// -----------------------------------------------------------------------------------------------------------------
	// ---- Methods
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choices = null;

		Object valueOwner = getValueOwner();

		// An enumeration value with a definition gets a leading null followed by every literal of
		// that definition, for example three entries for two literals. Without a definition the
		// list is empty and the superclass is not consulted. Any other owner uses the superclass
		// list.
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
	protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
		// Nothing at all is written unless the owner is an enumeration value; in that case the
		// superclass stores a String, or null.
		if (this.apiEnumerationValue.isInstanceOfEnumerationValue(getValueOwner())) {

			String newValueStr = null;

			// A literal definition is converted to its short name; any other input, including the
			// leading null choice, is passed on as null.
			if (this.apiEnumerationLiteralDef.isInstanceOfEnumerationLiteralDef(newValue)) {
				newValueStr = this.apiEnumerationLiteralDef.getShortName((EObject) newValue);
			}

			super.doSetPropertyValue(newValueStr);
		}
	}

}
