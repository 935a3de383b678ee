/*
 * Edits a ParamConfContainerDef's multiple-configuration flag and its lower and upper
 * multiplicity. Multiplicity changes go through GceUtil30 with the UI() handle and are followed by
 * a form refresh. The flag is written directly.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.gce30.ui.util.GceUtil30;

public class ParamConfContainerDefController extends ContainerDefController {
	
	
	

	
	public boolean getMultipleConfigurationContainer(ParamConfContainerDef currentParamConfContainerDef) {
		// An unset flag reads as false, because only Boolean.TRUE compares equal here.
		return Boolean.TRUE.equals(currentParamConfContainerDef.getMultipleConfigurationContainer());
	}
	
	public void setMultipleConfigurationContainer(ParamConfContainerDef currentParamConfContainerDef,boolean value) {
		// The primitive is boxed on write, so once edited the flag is stored as true or false and
		// is no longer unset.
		currentParamConfContainerDef.setMultipleConfigurationContainer(value);
	}

	

	public String getLowerMultiplicity(ParamConfContainerDef currentParamConfContainerDef) {
		return currentParamConfContainerDef.getLowerMultiplicity();
	}
	public void setLowerMultiplicity(ParamConfContainerDef currentParamConfContainerDef,String currentString) {
		// Hands the raw string to GceUtil30.changeLowerCard, and the refresh afterwards makes the
		// form show whatever multiplicity that call left in place.
		GceUtil30.changeLowerCard(currentParamConfContainerDef,currentString,UI());
		Methods.refreshCurrentForm(currentParamConfContainerDef);
	}
	public String getUpperMultiplicity(ParamConfContainerDef currentParamConfContainerDef) {
		return currentParamConfContainerDef.getUpperMultiplicity();
	}
	public void setUpperMultiplicity(ParamConfContainerDef currentParamConfContainerDef,String currentString) {
		// Upper multiplicity follows the same path, through changeUpperCard and then a refresh.
		GceUtil30.changeUpperCard(currentParamConfContainerDef,currentString,UI());
		Methods.refreshCurrentForm(currentParamConfContainerDef);
	}
	

	
	
	
	public void postBuildChangeable2ReplaceAction(ParamConfContainerDef currentParamConfContainerDef) {
		currentParamConfContainerDef.getPostBuildChangeable();
	}
	public void lowerMultiplicityReplaceAction(ParamConfContainerDef currentParamConfContainerDef) {
		currentParamConfContainerDef.getLowerMultiplicity();
	}
	public void upperMultiplicityReplaceAction(ParamConfContainerDef currentParamConfContainerDef) {
		currentParamConfContainerDef.getUpperMultiplicity();
	}
	public void postBuildChangeableReplaceAction(ParamConfContainerDef currentParamConfContainerDef) {
		currentParamConfContainerDef.getPostBuildChangeable();
	}



	
}
