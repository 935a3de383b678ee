/*
 * Exposes a parameter container definition's multiple-configuration flag and its multiplicities
 * for editing. Multiplicity text is passed unvalidated to GceUtil21.changeLowerCard or
 * changeUpperCard with UI(), followed by a form refresh.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.gce21.ui.util.GceUtil21;

public class ParamConfContainerDefController extends ContainerDefController {
	
	public boolean getMultipleConfigurationContainer(ParamConfContainerDef currentParamConfContainerDef) {
		// Boolean.TRUE.equals maps an unset (null) flag to false, so callers never receive null.
		return Boolean.TRUE.equals(currentParamConfContainerDef.getMultipleConfigurationContainer());
	}
	
	public void setMultipleConfigurationContainer(ParamConfContainerDef currentParamConfContainerDef,boolean bool) {
		// The primitive argument is boxed, so this setter can store only true or false and never
		// an unset flag.
		currentParamConfContainerDef.setMultipleConfigurationContainer(bool);
	}
	
	public String getLowerMultiplicity(ParamConfContainerDef currentParamConfContainerDef) {
		return currentParamConfContainerDef.getLowerMultiplicity();
	}
	
	public void setLowerMultiplicity(ParamConfContainerDef currentParamConfContainerDef,String currentString) {
		GceUtil21.changeLowerCard(currentParamConfContainerDef, currentString, UI());
		Methods.refreshCurrentForm(currentParamConfContainerDef);
	}
	
	public String getUpperMultiplicity(ParamConfContainerDef currentParamConfContainerDef) {
		return currentParamConfContainerDef.getUpperMultiplicity();
	}
	
	public void setUpperMultiplicity(ParamConfContainerDef currentParamConfContainerDef,String currentString) {
		GceUtil21.changeUpperCard(currentParamConfContainerDef, currentString, UI());
		Methods.refreshCurrentForm(currentParamConfContainerDef);
	}
	
}
