/*
 * Fills the generic choose-type page with the inherited packageable-element types from the given
 * API object. Selection handling is left to the base class.
 */
package com.calveria.ab.aat.ui.wizards.pages;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiPackageableElement;
import com.calveria.commons.emf.ui.generic.wizards.pages.AbstractChooseTypeWizardPage;

import java.util.List;

public class ChoosePackageableElementTypeWizardPage extends AbstractChooseTypeWizardPage {

	private IApiPackageableElement apiPackageableElement;

	public ChoosePackageableElementTypeWizardPage(IApiPackageableElement apiPackageableElement) {
		super();
		this.apiPackageableElement = apiPackageableElement;
	}

	@Override
	protected List<Class<?>> doGetInheritedTypes() {
		return apiPackageableElement.getInheritedTypes_PackageableElement();
	}

}
