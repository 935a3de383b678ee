/*
 * Binds the package elements property for the AUTOSAR 3.0 metamodel by reusing the abstract aat21
 * binding and handing it an ApiHolderAUTOSAR30. The class adds no behaviour of its own.
 */
package com.calveria.ab.aat30.bindings.genericstructure.infrastructure.autosar;

import com.calveria.ab.aat21.bindings.genericstructure.infrastructure.autosar.AbstractARPackageElementsDataTypeBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ARPackageElementsDataTypeBinding extends AbstractARPackageElementsDataTypeBinding {

	public ARPackageElementsDataTypeBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer,
				new ApiHolderAUTOSAR30());
	}

}
