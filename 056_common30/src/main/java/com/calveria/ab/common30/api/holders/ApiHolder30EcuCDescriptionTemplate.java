/*
 * Supplies the 3.x objects of the ECU configuration description API, with one getter per API
 * interface. Every getter creates a new Api30 object, and none caches its result or returns null.
 * Callers can therefore use a result without a null check, but must keep the reference if they
 * want to reuse it. Generic structure getters come from ApiHolder30GenericStructureInfrastructure.
 * As with the BSW holder, the package-private constructor limits creation to this package.
 */
package com.calveria.ab.common30.api.holders;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiBooleanValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiConfigReferenceValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiContainer;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiEcuConfiguration;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiEnumerationValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiFloatValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiFunctionNameValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiInstanceReferenceValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiInstanceReferenceValueValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiIntegerValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiLinkerSymbolValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiModuleConfiguration;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiParameterValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiReferenceValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiStringValue;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30ConfigReferenceValue;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30EnumerationValue;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30ModuleConfiguration;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30ParameterValue;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30ReferenceValue;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30StringValue;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30Container;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30BooleanValue;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30EcuConfiguration;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30FloatValue;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30FunctionNameValue;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30InstanceReferenceValue;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30InstanceReferenceValueValue;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30IntegerValue;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30LinkerSymbolValue;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;

/**
 * ECU configuration description template holder for AUTOSAR 3.x.
 */
public class ApiHolder30EcuCDescriptionTemplate extends ApiHolder30GenericStructureInfrastructure implements IApiHolderEcuCDescriptionTemplate {

	/**
	 * Default constructor.
	 */
	ApiHolder30EcuCDescriptionTemplate() {
		// Only calls the superclass constructor; this holder has no fields of its own.
		super();
	}

	@Override
	public IApiConfigReferenceValue getApiConfigReferenceValue() {
		// Each getter pairs one interface with the Api30 class of the same base name. A getter
		// added to IApiHolderEcuCDescriptionTemplate needs a matching method here for this class
		// to compile.
		return new Api30ConfigReferenceValue();
	}

	@Override
	public IApiEnumerationValue getApiEnumerationValue() {
		return new Api30EnumerationValue();
	}

	@Override
	public IApiModuleConfiguration getApiModuleConfiguration() {
		return new Api30ModuleConfiguration();
	}

	@Override
	public IApiParameterValue getApiParameterValue() {
		return new Api30ParameterValue();
	}

	@Override
	public IApiReferenceValue getApiReferenceValue() {
		return new Api30ReferenceValue();
	}

	@Override
	public IApiStringValue getApiStringValue() {
		return new Api30StringValue();
	}

	@Override
	public IApiContainer getApiContainer() {
		// Containers and the ECU configuration come from the same holder as the values, so one 3.x
		// holder supplies every object a description needs.
		return new Api30Container();
	}

	@Override
	public IApiBooleanValue getApiBooleanValue() {
		return new Api30BooleanValue();
	}

	@Override
	public IApiEcuConfiguration getApiEcuConfiguration() {
		return new Api30EcuConfiguration();
	}

	@Override
	public IApiFloatValue getApiFloatValue() {
		return new Api30FloatValue();
	}

	@Override
	public IApiFunctionNameValue getApiFunctionNameValue() {
		return new Api30FunctionNameValue();
	}

	@Override
	public IApiInstanceReferenceValue getApiInstanceReferenceValue() {
		// The instance reference value and its value part are separate interfaces backed by
		// separate objects, so one call never yields the other.
		return new Api30InstanceReferenceValue();
	}

	@Override
	public IApiInstanceReferenceValueValue getApiInstanceReferenceValueValue() {
		return new Api30InstanceReferenceValueValue();
	}

	@Override
	public IApiIntegerValue getApiIntegerValue() {
		return new Api30IntegerValue();
	}

	@Override
	public IApiLinkerSymbolValue getApiLinkerSymbolValue() {
		// Unlike in the BSW holder, every getter of this holder returns a real object.
		return new Api30LinkerSymbolValue();
	}
}
