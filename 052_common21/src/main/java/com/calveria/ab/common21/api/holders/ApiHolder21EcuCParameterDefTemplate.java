/*
 * Supplies AUTOSAR 2.1 implementations of the ECU configuration parameter definition API, together
 * with the infrastructure types it inherits. The types cover module, container and choice
 * definitions, parameter and reference definitions, multiplicity and configuration class details.
 * Most getters call a no-argument constructor and return the new object typed as its interface, so
 * the holder keeps no state and repeated calls give distinct objects. The configuration variant
 * and implementation config class getters return null instead, and callers must test for that
 * before using the result.
 */
package com.calveria.ab.common21.api.holders;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiBooleanParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceContainerDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationAffection;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClass;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClassAffection;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationVariant;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedBooleanParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedEnumerationParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedFloatParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedIntegerParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedStringParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEcuParameterDefinition;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationLiteralDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFloatParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiForeignReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFunctionNameDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiImplementationConfigClass;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiInstanceReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiIntegerParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiLinkerSymbolDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfMultiplicity;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiStringParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiSymbolicNameReferenceParamDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21BooleanParamDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21ChoiceContainerDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21ChoiceReferenceParamDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21CommonConfigurationAttributes;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21ConfigParameter;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21ConfigReference;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21ConfigurationAffection;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21ConfigurationClass;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21ConfigurationClassAffection;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21ContainerDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21DerivedBooleanParamDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21DerivedEnumerationParamDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21DerivedFloatParamDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21DerivedIntegerParamDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21DerivedParamType;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21DerivedStringParamDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21EcuParameterDefinition;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21EnumerationLiteralDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21EnumerationParamDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21FloatParamDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21ForeignReferenceParamDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21FunctionNameDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21InstanceReferenceParamDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21IntegerParamDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21LinkerSymbolDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21ModuleDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21ParamConfContainerDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21ParamConfMultiplicity;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21ReferenceParamDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21StringParamDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21SymbolicNameReferenceParamDef;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;

/**
 * ECU configuration parameter definition template holder for AUTOSAR 2.1.
 *
 */
public class ApiHolder21EcuCParameterDefTemplate extends ApiHolder21GenericStructureInfrastructure implements IApiHolderEcuCParameterDefTemplate {

	/**
	 * Default constructor.
	 */
	ApiHolder21EcuCParameterDefTemplate() {
		// Package-private, so this holder is created only from code in this package. super() runs
		// the infrastructure holder's empty constructor.
		super();
	}

	@Override
	public IApiBooleanParamDef getApiBooleanParamDef() {
		// Each call makes a new boolean definition. A caller that wants one definition shared in
		// several places must keep the returned reference itself.
		return new Api21BooleanParamDef();
	}

	@Override
	public IApiChoiceContainerDef getApiChoiceContainerDef() {
		// Choice container definitions and ordinary container definitions come from separate
		// getters and separate Api21 classes, so neither can be obtained through the other's
		// getter.
		return new Api21ChoiceContainerDef();
	}

	@Override
	public IApiChoiceReferenceParamDef getApiChoiceReferenceParamDef() {
		return new Api21ChoiceReferenceParamDef();
	}

	@Override
	public IApiCommonConfigurationAttributes getApiCommonConfigurationAttributes() {
		// Returns a standalone attributes object that is not linked to any definition returned by
		// the other getters.
		return new Api21CommonConfigurationAttributes();
	}

	@Override
	public IApiConfigParameter getApiConfigParameter() {
		// The general parameter and reference types are handed out as their own Api21 classes. The
		// specific boolean, float, integer, string and reference definitions further down have
		// separate getters.
		return new Api21ConfigParameter();
	}

	@Override
	public IApiConfigReference getApiConfigReference() {
		return new Api21ConfigReference();
	}

	public IApiConfigurationAffection getApiConfigurationAffection() {
		// The three configuration affection and class getters work like the rest and return a new
		// Api21 object, typed as its interface, on every call.
		return new Api21ConfigurationAffection();
	}

	public IApiConfigurationClass getApiConfigurationClass() {
		return new Api21ConfigurationClass();
	}

	public IApiConfigurationClassAffection getApiConfigurationClassAffection() {
		return new Api21ConfigurationClassAffection();
	}

	@Override
	public IApiConfigurationVariant getApiConfigurationVariant() {
		// Returns null rather than an object, so code that asks this holder for a configuration
		// variant must be ready for null.
		return null;
	}

	@Override
	public IApiContainerDef getApiContainerDef() {
		return new Api21ContainerDef();
	}

	@Override
	public IApiDerivedBooleanParamDef getApiDerivedBooleanParamDef() {
		// The derived boolean, enumeration, float, integer and string definitions each have their
		// own getter and class, separate from the non-derived ones.
		return new Api21DerivedBooleanParamDef();
	}

	@Override
	public IApiDerivedEnumerationParamDef getApiDerivedEnumerationParamDef() {
		return new Api21DerivedEnumerationParamDef();
	}

	@Override
	public IApiDerivedFloatParamDef getApiDerivedFloatParamDef() {
		return new Api21DerivedFloatParamDef();
	}

	@Override
	public IApiDerivedIntegerParamDef getApiDerivedIntegerParamDef() {
		return new Api21DerivedIntegerParamDef();
	}

	@Override
	public IApiDerivedParamType getApiDerivedParamType() {
		// The derived parameter type is its own object and is created fresh, like the result of
		// every other getter.
		return new Api21DerivedParamType();
	}

	@Override
	public IApiDerivedStringParamDef getApiDerivedStringParamDef() {
		return new Api21DerivedStringParamDef();
	}

	@Override
	public IApiEcuParameterDefinition getApiEcuParameterDefinition() {
		// The top-level parameter definition object is created with its no-argument constructor.
		// The holder sets no content on it and links it to no module definition.
		return new Api21EcuParameterDefinition();
	}

	@Override
	public IApiEnumerationLiteralDef getApiEnumerationLiteralDef() {
		// Enumeration literals and enumeration parameter definitions come from two getters that
		// return unrelated new objects.
		return new Api21EnumerationLiteralDef();
	}

	@Override
	public IApiEnumerationParamDef getApiEnumerationParamDef() {
		return new Api21EnumerationParamDef();
	}

	@Override
	public IApiFloatParamDef getApiFloatParamDef() {
		return new Api21FloatParamDef();
	}

	@Override
	public IApiForeignReferenceParamDef getApiForeignReferenceParamDef() {
		// Foreign, instance, plain, choice and symbolic name reference definitions each map to a
		// distinct Api21 class through separate getters.
		return new Api21ForeignReferenceParamDef();
	}

	@Override
	public IApiFunctionNameDef getApiFunctionNameDef() {
		return new Api21FunctionNameDef();
	}

	@Override
	public IApiImplementationConfigClass getApiImplementationConfigClass() {
		// Like the configuration variant getter, this returns null. Any caller must check the
		// result before dereferencing it, or it will throw a NullPointerException.
		return null;
	}

	@Override
	public IApiInstanceReferenceParamDef getApiInstanceReferenceParamDef() {
		return new Api21InstanceReferenceParamDef();
	}

	@Override
	public IApiIntegerParamDef getApiIntegerParamDef() {
		return new Api21IntegerParamDef();
	}

	@Override
	public IApiLinkerSymbolDef getApiLinkerSymbolDef() {
		return new Api21LinkerSymbolDef();
	}

	@Override
	public IApiModuleDef getApiModuleDef() {
		// Creates a new module definition on each call, unconnected to any container definition
		// this holder hands out.
		return new Api21ModuleDef();
	}

	@Override
	public IApiParamConfContainerDef getApiParamConfContainerDef() {
		return new Api21ParamConfContainerDef();
	}

	@Override
	public IApiParamConfMultiplicity getApiParamConfMultiplicity() {
		// Multiplicity is returned as a separate new object rather than as part of a container or
		// parameter definition.
		return new Api21ParamConfMultiplicity();
	}

	@Override
	public IApiReferenceParamDef getApiReferenceParamDef() {
		return new Api21ReferenceParamDef();
	}

	@Override
	public IApiStringParamDef getApiStringParamDef() {
		return new Api21StringParamDef();
	}

	@Override
	public IApiSymbolicNameReferenceParamDef getApiSymbolicNameReferenceParamDef() {
		// The last getter follows the same pattern: a new Api21SymbolicNameReferenceParamDef,
		// returned as its interface type.
		return new Api21SymbolicNameReferenceParamDef();
	}
}
