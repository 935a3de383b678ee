/*
 * Tree item for a software-to-ECU mapping constraint, shown under a fixed label.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.swmapping.SwcToEcuMappingConstraint;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SwcToEcuMappingConstraintItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return "SwC to Ecu Mapping Constraints";
	}

	public Collection<?> getChildren(Object object) {
		SwcToEcuMappingConstraint swcToEcuMappingConstraint = (SwcToEcuMappingConstraint) object;
		// Components come before ECU instances in a combined list that is built fresh on each
		// call, so changing it does not touch the model.
		List<ARObject> result = new ArrayList<ARObject>();
		result.addAll(swcToEcuMappingConstraint.getComponents());
		result.addAll(swcToEcuMappingConstraint.getEcuInstances());
		return result;
	}

}
