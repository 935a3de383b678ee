package com.calveria.ab.aat.ui.wizards.delegates;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Abstract new wizard delegate for senderComSpec available in a
 * PPortPrototype.<br>
 * 
 */
public abstract class AbstractPPortPrototypeSenderComSpecsNewWizardDelegate extends
		AbstractPortPrototypeComSpecsNewWizardDelegate {

	/**
	 * Constructor.
	 * 
	 * @param propertyOwner
	 *            the property owner
	 * @param property
	 *            the property to bind
	 * @param customizer
	 *            the customizer
	 * @param apiHolder
	 *            the API holder
	 */
	protected AbstractPPortPrototypeSenderComSpecsNewWizardDelegate(final Object propertyOwner,
			final IProperty property, final IPropertyBindingCustomizer customizer,
			final IApiHolderAUTOSAR apiHolder) {
		// A SenderComSpec delegate bound to the "dataElement" feature. apiHolder is dereferenced
		// here before the superclass runs, so a null holder throws NullPointerException.
		super(propertyOwner, property, customizer, apiHolder, apiHolder.getApiHolderSwComponentTemplate()
				.getApiSenderComSpec().getEClass_SenderComSpec(), "dataElement"); //$NON-NLS-1$
	}
}
