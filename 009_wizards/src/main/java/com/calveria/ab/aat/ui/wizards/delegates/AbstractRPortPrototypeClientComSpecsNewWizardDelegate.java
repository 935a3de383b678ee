package com.calveria.ab.aat.ui.wizards.delegates;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * <!-- begin-user-doc -->
 * Abstract wizard page content for RPortPrototype ClientComSpecs
 * <!-- end-user-doc -->
 * 
 */
public abstract class AbstractRPortPrototypeClientComSpecsNewWizardDelegate extends AbstractPortPrototypeComSpecsNewWizardDelegate {

	// Constructors

	/**
	 * Constructs a new instance of <code>AbstractRPortPrototypeClientComSpecsNewWizardDelegate</code>
	 * with the specified <em><b>propertyOwner</b></em>, <em><b>property</b></em>, <em><b>customizer</b></em>
	 * and <em><b>apiHolder</b></em>
	 */
	protected AbstractRPortPrototypeClientComSpecsNewWizardDelegate(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		// Client ComSpecs list the "operation" feature of ClientComSpec. The EClass is looked up
		// before the superclass constructor runs, so a null apiHolder fails here with a
		// NullPointerException, not at the superclass assert.
		super(propertyOwner, property, customizer, apiHolder,
				apiHolder.getApiHolderSwComponentTemplate().getApiClientComSpec().getEClass_ClientComSpec(),
				"operation");
	}

}
