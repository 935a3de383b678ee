/*
 * Property-view controller for an ECU instance. The instance name is read and written as the
 * element's long name through Methods. Each other setter hands its value straight to the model, so
 * a null Integer or Double reaches the EcuInstance as given.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.common30.ui.properties.Methods;

public class EcuInstanceController extends TopologyElementController {

	public String getInstanceName(EcuInstance currentECUInstance) {
		// The instance name has no separate storage here; it is the long name.
		return Methods.getLONGNAME(currentECUInstance);
	}

	public void setInstanceName(EcuInstance currentECUInstance, String currentString) {
		Methods.setLONGNAME(currentECUInstance,currentString);
	}
	
	public void setComConfigurationId(EcuInstance currentECUInstance, Integer value) {
		currentECUInstance.setComConfigurationId(value);
	}
	
	public void setComProcessingPeriod(EcuInstance currentECUInstance, Double value) {
		currentECUInstance.setComProcessingPeriod(value);
	}
	
	public void setDiagnosticAddress(EcuInstance currentECUInstance, Integer value) {
		currentECUInstance.setDiagnosticAddress(value);
	}
	
	public void setPduRConfigurationId(EcuInstance currentECUInstance, Integer value) {
		currentECUInstance.setPduRConfigurationId(value);
	}
	
	public void setSleepModeSupported(EcuInstance currentECUInstance, boolean value) {
		currentECUInstance.setSleepModeSupported(value);
	}
	
	public void setWakeUpOverBusSupported(EcuInstance currentECUInstance, boolean value) {
		currentECUInstance.setWakeUpOverBusSupported(value);
	}
	
}
