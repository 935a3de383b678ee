package com.calveria.commons.emf.ui.generic.wizards;

/**
 * A wizard that creates a new value of a property.
 */
public interface IGenericNewWizard {

	/**
	 * Completes a newly created value before its fields are shown.
	 */
	void prepareNewObjectPropertyValue(Object newObjectPropertyValue);

	/**
	 * @return the new value.
	 */
	Object getNewPropertyValue();
}
