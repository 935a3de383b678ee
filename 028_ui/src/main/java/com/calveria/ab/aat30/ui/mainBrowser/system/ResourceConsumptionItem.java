/*
 * Tree node for a ResourceConsumption. Its label marks which ECU resource estimation it belongs
 * to, and its children are its stack usages, heap usages and execution times, in that order.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ResourceConsumptionItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		ResourceConsumption resourceConsumption = (ResourceConsumption) object;
		String prefix = "";
		if (resourceConsumption.getEcuResourceEstimationForBswResourceEstimation() != null) {
			prefix = "BSw Resource Estimation ";
		}
		// Checked after the BSW case, so when both estimation references are set the RTE prefix
		// wins, as in "RTE Resource Estimation rc1". With neither set, the label is only the short
		// name.
		if (resourceConsumption.getEcuResourceEstimationForRteResourceEstimation() != null) {
			prefix = "RTE Resource Estimation ";
		}
		return prefix + resourceConsumption.getShortName();
	}

	public Collection<?> getChildren(Object object) {
		ResourceConsumption resourceConsumption = (ResourceConsumption) object;
		List<Identifiable> result = new ArrayList<Identifiable>();
		result.addAll(resourceConsumption.getStackUsages());
		result.addAll(resourceConsumption.getHeapUsages());
		result.addAll(resourceConsumption.getExecutionTimes());
		return result;
	}

}
