/*
 * Supplies the 3.x objects of the ECU configuration parameter definition API, with one getter per
 * interface of IApiHolderEcuCParameterDefTemplate. Every getter returns a newly created Api30
 * object and none returns null. A caller can use the result directly, but must keep its own
 * reference to reuse it. The getters keep no state and can be called in any order. Generic
 * structure getters come from the superclass, and the package-private constructor keeps creation
 * inside this package.
 */
package com.calveria.ab.common30.api.holders;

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
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30BooleanParamDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ChoiceContainerDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ChoiceReferenceParamDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30CommonConfigurationAttributes;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ConfigParameter;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ConfigReference;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ConfigurationAffection;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ConfigurationClass;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ConfigurationClassAffection;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ConfigurationVariant;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ContainerDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30EnumerationLiteralDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30EnumerationParamDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ImplementationConfigClass;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30InstanceReferenceParamDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30IntegerParamDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30LinkerSymbolDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ModuleDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ParamConfContainerDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ParamConfMultiplicity;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ReferenceParamDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30StringParamDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30SymbolicNameReferenceParamDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30EcuParameterDefinition;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30FloatParamDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ForeignReferenceParamDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30FunctionNameDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30DerivedParamType;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30DerivedBooleanParamDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30DerivedEnumerationParamDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30DerivedFloatParamDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30DerivedIntegerParamDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30DerivedStringParamDef;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;

/**
 * ECU configuration parameter definition template holder for AUTOSAR 3.x.
 */
public class ApiHolder30EcuCParameterDefTemplate extends ApiHolder30GenericStructureInfrastructure implements IApiHolderEcuCParameterDefTemplate {

	/**
	 * Default constructor.
	 */
	ApiHolder30EcuCParameterDefTemplate() {
		// Only calls the superclass constructor; the holder keeps no fields of its own.
		super();
	}

	@Override
	public IApiCommonConfigurationAttributes getApiCommonConfigurationAttributes() {
		// Each call yields a distinct instance, so comparing two results from the same getter with
		// == is always false.
		return new Api30CommonConfigurationAttributes();
	}

	@Override
	public IApiConfigReference getApiConfigReference() {
		return new Api30ConfigReference();
	}

	@Override
	public IApiModuleDef getApiModuleDef() {
		return new Api30ModuleDef();
	}

	@Override
	public IApiContainerDef getApiContainerDef() {
		return new Api30ContainerDef();
	}

	@Override
	public IApiReferenceParamDef getApiReferenceParamDef() {
		return new Api30ReferenceParamDef();
	}

	@Override
	public IApiParamConfContainerDef getApiParamConfContainerDef() {
		return new Api30ParamConfContainerDef();
	}

	@Override
	public IApiParamConfMultiplicity getApiParamConfMultiplicity() {
		return new Api30ParamConfMultiplicity();
	}

	@Override
	public IApiConfigParameter getApiConfigParameter() {
		return new Api30ConfigParameter();
	}

	@Override
	public IApiBooleanParamDef getApiBooleanParamDef() {
		// The plain parameter definitions (boolean, enumeration, integer, string and, further
		// down, float) each have their own getter. No getter chooses by kind, so a caller picks
		// the one that matches the definition it handles.
		return new Api30BooleanParamDef();
	}

	@Override
	public IApiEnumerationParamDef getApiEnumerationParamDef() {
		return new Api30EnumerationParamDef();
	}

	@Override
	public IApiIntegerParamDef getApiIntegerParamDef() {
		return new Api30IntegerParamDef();
	}

	@Override
	public IApiStringParamDef getApiStringParamDef() {
		return new Api30StringParamDef();
	}

	@Override
	public IApiChoiceContainerDef getApiChoiceContainerDef() {
		// Choice containers and choice references get objects of their own classes, distinct from
		// those returned by getApiContainerDef and getApiReferenceParamDef.
		return new Api30ChoiceContainerDef();
	}

	@Override
	public IApiChoiceReferenceParamDef getApiChoiceReferenceParamDef() {
		return new Api30ChoiceReferenceParamDef();
	}

	@Override
	public IApiInstanceReferenceParamDef getApiInstanceReferenceParamDef() {
		return new Api30InstanceReferenceParamDef();
	}

	@Override
	public IApiLinkerSymbolDef getApiLinkerSymbolDef() {
		return new Api30LinkerSymbolDef();
	}

	@Override
	public IApiSymbolicNameReferenceParamDef getApiSymbolicNameReferenceParamDef() {
		return new Api30SymbolicNameReferenceParamDef();
	}

	@Override
	public IApiConfigurationClass getApiConfigurationClass() {
		// The configuration class, class affection, variant and affection getters below are
		// independent of one another; none of them needs another to be called first.
		return new Api30ConfigurationClass();
	}

	@Override
	public IApiConfigurationClassAffection getApiConfigurationClassAffection() {
		return new Api30ConfigurationClassAffection();
	}

	@Override
	public IApiConfigurationVariant getApiConfigurationVariant() {
		return new Api30ConfigurationVariant();
	}

	@Override
	public IApiConfigurationAffection getApiConfigurationAffection() {
		return new Api30ConfigurationAffection();
	}

	@Override
	public IApiEnumerationLiteralDef getApiEnumerationLiteralDef() {
		// Enumeration literal definitions have a getter and a class of their own, apart from
		// getApiEnumerationParamDef.
		return new Api30EnumerationLiteralDef();
	}

	@Override
	public IApiImplementationConfigClass getApiImplementationConfigClass() {
		return new Api30ImplementationConfigClass();
	}

	@Override
	public IApiEcuParameterDefinition getApiEcuParameterDefinition() {
		return new Api30EcuParameterDefinition();
	}

	@Override
	public IApiFloatParamDef getApiFloatParamDef() {
		return new Api30FloatParamDef();
	}

	@Override
	public IApiForeignReferenceParamDef getApiForeignReferenceParamDef() {
		return new Api30ForeignReferenceParamDef();
	}

	@Override
	public IApiFunctionNameDef getApiFunctionNameDef() {
		return new Api30FunctionNameDef();
	}

	@Override
	public IApiDerivedParamType getApiDerivedParamType() {
		// The derived parameter type comes first. The five derived definition getters that follow
		// match the plain ones one to one: boolean, enumeration, float, integer and string.
		return new Api30DerivedParamType();
	}

	@Override
	public IApiDerivedBooleanParamDef getApiDerivedBooleanParamDef() {
		return new Api30DerivedBooleanParamDef();
	}

	@Override
	public IApiDerivedEnumerationParamDef getApiDerivedEnumerationParamDef() {
		return new Api30DerivedEnumerationParamDef();
	}

	@Override
	public IApiDerivedFloatParamDef getApiDerivedFloatParamDef() {
		return new Api30DerivedFloatParamDef();
	}

	@Override
	public IApiDerivedIntegerParamDef getApiDerivedIntegerParamDef() {
		return new Api30DerivedIntegerParamDef();
	}

	@Override
	public IApiDerivedStringParamDef getApiDerivedStringParamDef() {
		// This is the last derived getter; like all the others, it returns a new object on every
		// call and never null.
		return new Api30DerivedStringParamDef();
	}
}
