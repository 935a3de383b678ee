/*
 * Lists, under a package node, the value specification of every constant that
 * ConstantSpecification_ExtendedApi reports as unresolved for that package. The values appear in
 * the same order as the constants are returned, one entry per constant.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.datatype.constants.ConstantSpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.ConstantSpecification_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UnresolvedConstantsCategory extends AbstractItem {
	
	public Collection<?> getChildren(Object arpackageObject) {
		ARPackage arp = (ARPackage)arpackageObject;
		List<ConstantSpecification> constants = ConstantSpecification_ExtendedApi.getAllUnresolvedConstantSpecifications(arp);
		List<ValueSpecification> values = new ArrayList<ValueSpecification>();
		for (ConstantSpecification oneConstant : constants) {
			values.add(oneConstant.getValue());
		}
		return values;
	}
}
