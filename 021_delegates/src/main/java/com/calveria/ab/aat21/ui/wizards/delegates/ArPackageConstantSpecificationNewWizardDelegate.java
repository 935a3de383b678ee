/*
 * Ties the shared package constant specification wizard delegate to ApiHolderAUTOSAR21 and adds no
 * behaviour beyond its constructor.
 */
package com.calveria.ab.aat21.ui.wizards.delegates;

import com.calveria.ab.aat.ui.wizards.delegates.AbstractArPackageConstantSpecificationNewWizardDelegate;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ArPackageConstantSpecificationNewWizardDelegate extends AbstractArPackageConstantSpecificationNewWizardDelegate {

	public ArPackageConstantSpecificationNewWizardDelegate(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		// Owner, property and customizer reach the base unchanged, followed by a holder built for
		// this delegate alone.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}

}
