/*
 * Ties the shared runnable entity wait point wizard delegate to ApiHolderAUTOSAR21 and adds no
 * behaviour beyond its constructor.
 */
package com.calveria.ab.aat21.ui.wizards.delegates;

import com.calveria.ab.aat.ui.wizards.delegates.AbstractRunnableEntityWaitPointNewWizardDelegate;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class RunnableEntityWaitPointNewWizardDelegate extends AbstractRunnableEntityWaitPointNewWizardDelegate {

	public RunnableEntityWaitPointNewWizardDelegate(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		// Each delegate instance gets its own new holder, and the other arguments reach the base
		// unchanged.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}
}
