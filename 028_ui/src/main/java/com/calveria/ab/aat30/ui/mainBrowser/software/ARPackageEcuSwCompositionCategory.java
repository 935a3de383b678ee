/*
 * Tree category for an ARPackage that lists its EcuSwComposition elements. It defines no create
 * actions of its own beyond what AbstractItem supplies.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.services.EcuSwComposition;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ARPackageEcuSwCompositionCategory extends AbstractItem {
	
	public Collection<?> getChildren(Object aRPackageObject) {
		// The cast is unchecked; the matches are copied into a new list before being returned.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		List<EcuSwComposition> result = new ArrayList<EcuSwComposition>();
		result.addAll(ARPackageUtil.getElementsForType(aRPackage, EcuSwComposition.class));
		return result;
	}
}
