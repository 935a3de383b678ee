package com.calveria.ab.common30.ui.wizards.delegates;

import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30PackageableElement;
import com.calveria.ab.common.ui.wizards.delegates.AbstractArPackagePackageableElementNewWizardDelegate;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * New-wizard delegate for packageable elements of an ARPackage, backed by {@link Api30PackageableElement}.
 */
public class ArPackagePackageableElementNewWizardDelegate extends AbstractArPackagePackageableElementNewWizardDelegate {

	/////////
	// Constructors

	/**
	 * Creates the delegate.
	 * 
	 * @param propertyOwner Object owning the property.
	 * @param property Property target of the wizard.
	 * @param propertyBindingCustomizer Customizer of the property binding.
	 */
	public ArPackagePackageableElementNewWizardDelegate(Object propertyOwner, IProperty property, IPropertyBindingCustomizer propertyBindingCustomizer) {
		// Each delegate builds its own Api30PackageableElement, so no instance is shared between
		// delegates. This argument is the only thing added here; the other three parameters pass
		// through to the base delegate unchanged.
		super(propertyOwner, property, propertyBindingCustomizer, new Api30PackageableElement());
	}

}
