package com.calveria.ab.aat21.bindings.genericstructure.infrastructure.autosar;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * AUTOSAR 2.1 binding of the data type elements of an ARPackage.
 */
@SuppressWarnings("serial")
public 	class 		ARPackageElementsDataTypeBinding
extends AbstractARPackageElementsDataTypeBinding{

	//******************
	// Constructor
	//******************
	public ARPackageElementsDataTypeBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
	    // Supplies a new AUTOSAR 2.1 API holder to the shared abstract binding; every 2.1 binding
	    // in this package passes the same holder type.
	    super(propertyOwner, property, customizer,new ApiHolderAUTOSAR21());
    }

}

// End Of File "ARPackageElementsDataTypeBinding.java"
