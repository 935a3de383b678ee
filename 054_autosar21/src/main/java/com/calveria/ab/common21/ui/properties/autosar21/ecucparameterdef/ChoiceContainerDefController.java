/*
 * Form accessors for a choice container definition's multiplicities; new values go through
 * GceUtil21's cardinality helpers with the current UI rather than straight to the model setters,
 * so those helpers decide how the string is applied.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.ChoiceContainerDef;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.gce21.ui.util.GceUtil21;

public class ChoiceContainerDefController extends ContainerDefController {

	public String getLowerMultiplicity(final ChoiceContainerDef currentChoiceContainerDef) {
		return currentChoiceContainerDef.getLowerMultiplicity();
	}

	public void setLowerMultiplicity(final ChoiceContainerDef currentChoiceContainerDef, final String currentString) {
		GceUtil21.changeLowerCard(currentChoiceContainerDef, currentString, UI());
	}

	public String getUpperMultiplicity(final ChoiceContainerDef currentChoiceContainerDef) {
		return currentChoiceContainerDef.getUpperMultiplicity();
	}

	public void setUpperMultiplicity(final ChoiceContainerDef currentChoiceContainerDef, final String currentString) {
		// After the upper bound changes the current form is refreshed so it shows the new upper
		// multiplicity.
		GceUtil21.changeUpperCard(currentChoiceContainerDef, currentString, UI());
		Methods.refreshCurrentForm(currentChoiceContainerDef);
	}

	/**
	 * Each replace action only reads the attribute and discards the result, leaving the model
	 * unchanged.
	 */
	public void postBuildChangeableReplaceAction(final ChoiceContainerDef currentChoiceContainerDef) {
		// dummy empty
		currentChoiceContainerDef.getPostBuildChangeable();
	}

	public void lowerMultiplicity2ReplaceAction(final ChoiceContainerDef currentChoiceContainerDef) {
		// dummy empty
		currentChoiceContainerDef.getLowerMultiplicity();
	}

	public void upperMultiplicity2ReplaceAction(final ChoiceContainerDef currentChoiceContainerDef) {
		// dummy empty
		currentChoiceContainerDef.getUpperMultiplicity();
	}

	public void postBuildChangeable2ReplaceAction(final ChoiceContainerDef currentChoiceContainerDef) {
		// dummy empty
		currentChoiceContainerDef.getPostBuildChangeable();
	}
}
