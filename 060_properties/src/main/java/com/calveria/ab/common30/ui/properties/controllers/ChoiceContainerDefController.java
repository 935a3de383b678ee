package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.ChoiceContainerDef;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.gce30.ui.util.GceUtil30;

/**
 * <!-- begin-user-doc -->Controller for choice container.<!-- end-user-doc -->
 * @generated
 */
public class ChoiceContainerDefController extends ContainerDefController {

	/**
	 * @generated NOT
	 */
	public String getLowerMultiplicity(ChoiceContainerDef currentChoiceContainerDef) {
		return currentChoiceContainerDef.getLowerMultiplicity();
	}

	/**
	 * @generated NOT
	 */
	public void setLowerMultiplicity(ChoiceContainerDef currentChoiceContainerDef, String currentString) {
		GceUtil30.changeLowerCard(currentChoiceContainerDef, currentString, UI());
	}

	/**
	 * @generated NOT
	 */
	public String getUpperMultiplicity(ChoiceContainerDef currentChoiceContainerDef) {
		return currentChoiceContainerDef.getUpperMultiplicity();
	}

	/**
	 * @generated NOT
	 */
	public void setUpperMultiplicity(ChoiceContainerDef currentChoiceContainerDef, String currentString) {
		GceUtil30.changeUpperCard(currentChoiceContainerDef, currentString, UI());
		Methods.refreshCurrentForm(currentChoiceContainerDef);
	}

	/**
	 * @generated NOT
	 */
	public void postBuildChangeableReplaceAction(ChoiceContainerDef currentChoiceContainerDef) {
		currentChoiceContainerDef.getPostBuildChangeable();
	}

	/**
	 * @generated NOT
	 */
	public void lowerMultiplicity2ReplaceAction(ChoiceContainerDef currentChoiceContainerDef) {
		currentChoiceContainerDef.getLowerMultiplicity();
	}

	/**
	 * @generated NOT
	 */
	public void upperMultiplicity2ReplaceAction(ChoiceContainerDef currentChoiceContainerDef) {
		currentChoiceContainerDef.getUpperMultiplicity();
	}

	/**
	 * @generated NOT
	 */
	public void postBuildChangeable2ReplaceAction(ChoiceContainerDef currentChoiceContainerDef) {
		currentChoiceContainerDef.getPostBuildChangeable();
	}

}
