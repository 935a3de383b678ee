/*
 * Hands out AUTOSAR 2.1 implementations of the ECU configuration description API, one getter per
 * value or structure type, on top of the infrastructure getters it inherits. Each getter
 * constructs a new object and keeps no reference to it. The holder therefore has no state, and its
 * getters may be called in any order and any number of times. Callers work against the I-prefixed
 * interfaces and receive the Api21 classes without naming them.
 */
package com.calveria.ab.common21.api.holders;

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
import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21BooleanValue;
import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21ConfigReferenceValue;
import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21Container;
import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21EcuConfiguration;
import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21EnumerationValue;
import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21FloatValue;
import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21FunctionNameValue;
import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21InstanceReferenceValue;
import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21InstanceReferenceValueValue;
import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21IntegerValue;
import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21LinkerSymbolValue;
import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21ModuleConfiguration;
import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21ParameterValue;
import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21ReferenceValue;
import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21StringValue;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;

/**
 * ECU configuration description template holder for AUTOSAR 2.1.
 *
 */
public class ApiHolder21EcuCDescriptionTemplate extends ApiHolder21GenericStructureInfrastructure implements IApiHolderEcuCDescriptionTemplate {

	/**
	 * Default constructor.
	 */
	ApiHolder21EcuCDescriptionTemplate() {
		// The constructor is package-private, so only code in this package can create the holder.
		// super() runs the infrastructure holder's constructor, which declares no fields either.
		super();
	}

	@Override
	public IApiBooleanValue getApiBooleanValue() {
		// Returns a new Api21BooleanValue typed as its interface. Nothing is cached, so changing
		// the result has no effect on later calls.
		return new Api21BooleanValue();
	}

	@Override
	public IApiConfigReferenceValue getApiConfigReferenceValue() {
		return new Api21ConfigReferenceValue();
	}

	@Override
	public IApiContainer getApiContainer() {
		return new Api21Container();
	}

	@Override
	public IApiEcuConfiguration getApiEcuConfiguration() {
		// The top-level configuration object is created with its no-argument constructor, and the
		// holder sets no properties on it.
		return new Api21EcuConfiguration();
	}

	@Override
	public IApiEnumerationValue getApiEnumerationValue() {
		return new Api21EnumerationValue();
	}

	@Override
	public IApiFloatValue getApiFloatValue() {
		return new Api21FloatValue();
	}

	@Override
	public IApiFunctionNameValue getApiFunctionNameValue() {
		return new Api21FunctionNameValue();
	}

	@Override
	public IApiInstanceReferenceValue getApiInstanceReferenceValue() {
		// The instance reference value and the value inside it are two separate types, each with
		// its own getter. The holder makes no link between the objects they return.
		return new Api21InstanceReferenceValue();
	}

	@Override
	public IApiInstanceReferenceValueValue getApiInstanceReferenceValueValue() {
		return new Api21InstanceReferenceValueValue();
	}

	@Override
	public IApiIntegerValue getApiIntegerValue() {
		return new Api21IntegerValue();
	}

	@Override
	public IApiLinkerSymbolValue getApiLinkerSymbolValue() {
		return new Api21LinkerSymbolValue();
	}

	@Override
	public IApiModuleConfiguration getApiModuleConfiguration() {
		return new Api21ModuleConfiguration();
	}

	/**
	 * Gives the general parameter value type. The typed getters for boolean, enumeration, float,
	 * function name, integer, linker symbol and string values each return their own concrete class
	 * instead.
	 */
	@Override
	public IApiParameterValue getApiParameterValue() {
		return new Api21ParameterValue();
	}

	@Override
	public IApiReferenceValue getApiReferenceValue() {
		return new Api21ReferenceValue();
	}

	@Override
	public IApiStringValue getApiStringValue() {
		// Like every getter here, returns a fresh object typed as its interface.
		return new Api21StringValue();
	}
}
