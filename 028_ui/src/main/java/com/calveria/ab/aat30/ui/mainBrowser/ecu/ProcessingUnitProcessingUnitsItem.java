/*
 * Labels a processing unit tree node with its short name, casting the node object to
 * ProcessingUnit.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.processingunit.ProcessingUnit;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class ProcessingUnitProcessingUnitsItem extends AbstractItem {
	
	@Override
	public String getText(Object object) {
		return ((ProcessingUnit) object).getShortName();
	}
}
