/*
 * Adapts the generic new-element wizard delegate for AR packages to the release-21 API by handing
 * the superclass its own Api21PackageableElement, adding no behavior of its own.
 */
package com.calveria.ab.common21.ui.wizards.delegates;

import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21PackageableElement;
import com.calveria.ab.common.ui.wizards.delegates.AbstractArPackagePackageableElementNewWizardDelegate;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ArPackagePackageableElementNewWizardDelegate extends AbstractArPackagePackageableElementNewWizardDelegate {

	public ArPackagePackageableElementNewWizardDelegate(Object propertyOwner,
			IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer) {
		
		// A new Api21PackageableElement is built for each delegate, so no two delegates share one
		// element object.
		super(propertyOwner, property, propertyBindingCustomizer, new Api21PackageableElement());
	
	}

}
