package com.calveria.ab.aat.ui.wizards.delegates;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * <!-- begin-user-doc -->
 * Abstract wizard page content for RPortPrototype ReceiverComSpecs
 * <!-- end-user-doc -->
 * 
 */
public abstract class AbstractRPortPrototypeReceiverComSpecsNewWizardDelegate
		extends AbstractPortPrototypeComSpecsNewWizardDelegate {

	// Constructors

	/**
	 * Constructs a new instance of <code>AbstractRPortPrototypeReceiverComSpecsNewWizardDelegate</code>
	 * with the specified <em><b>propertyOwner</b></em>, <em><b>property</b></em>, <em><b>customizer</b></em>
	 * and <em><b>apiHolder</b></em>
	 */
	protected AbstractRPortPrototypeReceiverComSpecsNewWizardDelegate(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		// Receiver ComSpecs list the "dataElement" feature of ReceiverComSpec. The EClass is
		// looked up before the superclass constructor runs, so a null apiHolder fails here with a
		// NullPointerException, not at the superclass assert.
		super(propertyOwner, property, customizer, apiHolder,
				apiHolder.getApiHolderSwComponentTemplate().getApiReceiverComSpec().getEClass_ReceiverComSpec(),
				"dataElement");
	}

}
