/*
 * Base controller for the model's objects that adds two value-set action visibility methods on top
 * of AbstractController, and each returns a constant.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure;

import autosar20.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common20.ui.properties.AbstractController;

public class ARObjectController extends AbstractController 	{
	/**
	 * Returns 1 whatever subject is passed, and the parameter goes unused, hence the suppression.
	 */
	@SuppressWarnings("unused")
	public int valueSetRecommendedValueActionVisibility(ARObject subject) {
		return 1;
	}

	/**
	 * Returns the same constant 1 as the recommended-value action, independent of the subject.
	 */
	@SuppressWarnings("unused")
	public int valueSetDefaultValueActionVisibility(ARObject subject) {
		return 1;
	}

}
