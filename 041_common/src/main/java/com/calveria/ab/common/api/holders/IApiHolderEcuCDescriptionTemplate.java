/*
 * Holder that hands out the API objects for the EcuC description template: the configuration,
 * module configuration and container types, plus one getter for each value kind. It extends the
 * generic-structure holder, so an implementation must also supply the eight infrastructure and
 * common-pattern getters declared there. All fifteen getters here take no arguments.
 */
package com.calveria.ab.common.api.holders;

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

public interface IApiHolderEcuCDescriptionTemplate extends IApiHolderGenericStructureInfrastructure {
	
	/**
	 * Container is declared ahead of the configuration getters; in a Java interface the
	 * declaration order has no effect on callers or implementations.
	 */
	public IApiContainer  getApiContainer();
	public IApiBooleanValue getApiBooleanValue();
	public IApiConfigReferenceValue getApiConfigReferenceValue();
	public IApiEcuConfiguration getApiEcuConfiguration();
	public IApiEnumerationValue getApiEnumerationValue();
	public IApiFloatValue getApiFloatValue();
	public IApiFunctionNameValue getApiFunctionNameValue();
	/**
	 * InstanceReferenceValue and the next line's InstanceReferenceValueValue are two distinct
	 * imported types, so an implementation must supply both separately.
	 */
	public IApiInstanceReferenceValue getApiInstanceReferenceValue();
	public IApiInstanceReferenceValueValue getApiInstanceReferenceValueValue();
	public IApiIntegerValue getApiIntegerValue();
	public IApiLinkerSymbolValue getApiLinkerSymbolValue();
	public IApiModuleConfiguration getApiModuleConfiguration();
	/**
	 * ParameterValue sits among the typed value getters as a type of its own; nothing in this
	 * interface ties it to the boolean, float, integer or string getters.
	 */
	public IApiParameterValue getApiParameterValue();
	public IApiReferenceValue getApiReferenceValue();
	public IApiStringValue getApiStringValue();

}
