/*
 * Ties the shared atomic component port prototype wizard delegate to ApiHolderAUTOSAR21 and adds
 * no behaviour beyond its constructor.
 */
package com.calveria.ab.aat21.ui.wizards.delegates;

import com.calveria.ab.aat.ui.wizards.delegates.AbstractAtomicSoftwareComponentTypePortPrototypeNewWizardDelegate;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class AtomicSoftwareComponentTypePortPrototypeNewWizardDelegate extends AbstractAtomicSoftwareComponentTypePortPrototypeNewWizardDelegate {
	
	public AtomicSoftwareComponentTypePortPrototypeNewWizardDelegate(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		// Each delegate instance gets its own new holder, while the other three arguments go to
		// the base constructor unchanged.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}
   
}
