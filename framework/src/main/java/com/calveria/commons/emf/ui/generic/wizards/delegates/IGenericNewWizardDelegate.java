package com.calveria.commons.emf.ui.generic.wizards.delegates;

import com.calveria.commons.emf.ui.generic.util.IFieldFactory;

import org.eclipse.swt.widgets.Composite;

/**
 * The part of a new wizard that is specific to the property that receives the new value.
 */
public interface IGenericNewWizardDelegate {

	/**
	 * Creates the fields of a page of the wizard.
	 */
	void createPageContent(Composite parent, int pageIndex, IFieldFactory fieldFactory);
}
