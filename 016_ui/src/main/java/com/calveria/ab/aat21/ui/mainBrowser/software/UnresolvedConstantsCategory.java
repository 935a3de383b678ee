/*
 * Lists, for one AR package, the value specifications of the constant specifications the extended
 * API reports as unresolved, one entry per constant in the returned order. The specifications
 * themselves are not shown, only their values, and a constant whose getValue returns null adds a
 * null entry.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.constants.ConstantSpecification;
import autosar21.swcomponent.datatype.constants.ValueSpecification;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ConstantSpecification_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UnresolvedConstantsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(final Object arpackageObject) {
		final ARPackage arp=(ARPackage)arpackageObject;
		List<ConstantSpecification> constants= ConstantSpecification_ExtendedApi.getAllUnresolvedConstantSpecifications(arp);
		List<ValueSpecification> values=new ArrayList<ValueSpecification>();
		for (ConstantSpecification oneConstant : constants) {
			values.add(oneConstant.getValue());
		}

		return values;
	}




}
