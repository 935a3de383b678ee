/*
 * Wizard page for picking the concrete class of a component type: its choices are the API object's
 * inherited types, and each selection index maps back to a class.
 */
package com.calveria.ab.aat.ui.wizards.pages;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiComponentType;
import com.calveria.commons.emf.ui.generic.wizards.pages.AbstractChooseTypeWizardPage;

import java.util.List;

public class ChooseComponentTypeTypeWizardPage extends AbstractChooseTypeWizardPage {

	private IApiComponentType apiComponentType;

	public ChooseComponentTypeTypeWizardPage(IApiComponentType apiComponentType) {
		super();
		this.apiComponentType = apiComponentType;
	}

	@Override
	protected List<Class<?>> doGetInheritedTypes() {
		return apiComponentType.getInheritedTypes_ComponentType();
	}

	@Override
	protected void selectionChanged(int newSelectionIndex) {
		// Index 0 is the base type class, and later indexes are shifted down by one into the
		// inherited list, so index 2 picks the second inherited type. Negative indexes also fall
		// back to the base class.
		if (newSelectionIndex <= 0) {
			setSelectedType(apiComponentType.getTypeClass());
		} else {
			setSelectedType(getInheritedTypes().get(newSelectionIndex - 1));
		}
	}

}
