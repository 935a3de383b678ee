/*
 * Holder that hands out the API objects for the EcuC parameter-definition template, one
 * no-argument getter per type, thirty-three in all. Callers can reach it from the root holder
 * through getApiHolderEcuCParameterDefTemplate and then call the getter for the type they need.
 * The getters fall into top-level definitions, plain parameter definitions, derived parameter
 * definitions and configuration-class types, but the grouping only aids reading and changes
 * nothing at runtime.
 */
package com.calveria.ab.common.api.holders;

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

/**
 * Extending the generic-structure holder means implementations also supply its eight getters, so
 * this one holder serves both definition and infrastructure objects.
 */
public interface IApiHolderEcuCParameterDefTemplate extends IApiHolderGenericStructureInfrastructure {

	//  High level Model Packages
	public IApiEcuParameterDefinition getApiEcuParameterDefinition();

	/**
	 * The shared attribute and reference types sit here with the top-level definition getters, not
	 * under the parameter section below.
	 */
	public IApiCommonConfigurationAttributes getApiCommonConfigurationAttributes();
	
	public IApiConfigReference getApiConfigReference();
	
	public IApiImplementationConfigClass getApiImplementationConfigClass();
	
	public IApiModuleDef getApiModuleDef();
	
	public IApiContainerDef getApiContainerDef();
	
	public IApiReferenceParamDef getApiReferenceParamDef();
	
	//  Parameters definitions
	public IApiParamConfContainerDef getApiParamConfContainerDef();
	
	/**
	 * Multiplicity has its own getter, separate from the container definition getter above it.
	 */
	public IApiParamConfMultiplicity getApiParamConfMultiplicity();

	public IApiConfigParameter getApiConfigParameter();

	public IApiBooleanParamDef getApiBooleanParamDef();
	
	/**
	 * The getter for enumeration literal definitions is declared at the very end, after the
	 * configuration-class getters, not next to this one.
	 */
	public IApiEnumerationParamDef getApiEnumerationParamDef();

	public IApiFloatParamDef getApiFloatParamDef();
	
	public IApiIntegerParamDef getApiIntegerParamDef();
	
	public IApiStringParamDef   getApiStringParamDef();
	
	/**
	 * Choice container and choice reference getters are placed among the parameter getters, even
	 * though they return container and reference definition types.
	 */
	public IApiChoiceContainerDef   getApiChoiceContainerDef();
	
	public IApiChoiceReferenceParamDef getApiChoiceReferenceParamDef();
	
	public IApiForeignReferenceParamDef getApiForeignReferenceParamDef();
	
	public IApiFunctionNameDef getApiFunctionNameDef();
	
	public IApiInstanceReferenceParamDef getApiInstanceReferenceParamDef();
	
	public IApiLinkerSymbolDef getApiLinkerSymbolDef();
	
	public IApiSymbolicNameReferenceParamDef getApiSymbolicNameReferenceParamDef();
	
	//  Derived Parameters definitions
	public IApiDerivedParamType getApiDerivedParamType();

	/**
	 * The derived getters mirror the plain boolean, enumeration, float, integer and string getters
	 * one to one, each with its own Derived type. No derived counterpart exists here for the
	 * reference, function name or linker symbol kinds.
	 */
	public IApiDerivedBooleanParamDef getApiDerivedBooleanParamDef();
	
	public IApiDerivedEnumerationParamDef getApiDerivedEnumerationParamDef();

	public IApiDerivedFloatParamDef getApiDerivedFloatParamDef();
	
	public IApiDerivedIntegerParamDef getApiDerivedIntegerParamDef();
	
	public IApiDerivedStringParamDef   getApiDerivedStringParamDef();

	
	//  Configuration Class definitions
	public IApiConfigurationClass getApiConfigurationClass();

	/**
	 * Configuration class, its affection, the variant and the general affection are four separate
	 * types, each fetched through its own getter.
	 */
	public IApiConfigurationClassAffection getApiConfigurationClassAffection();

	public IApiConfigurationVariant getApiConfigurationVariant();
	
	public IApiConfigurationAffection getApiConfigurationAffection();

	/**
	 * Enumeration literal definitions are declared last, apart from the enumeration parameter
	 * getter in the parameter section.
	 */
	public IApiEnumerationLiteralDef getApiEnumerationLiteralDef();
}
