/*
 * Labels a processing unit in the tree by its short name; the object passed in must be a
 * ProcessingUnit or the cast fails.
 */
package com.calveria.ab.aat21.ui.mainBrowser.ecu;

import autosar21.ecuresource.processingunit.ProcessingUnit;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class ProcessingUnitProcessingUnitsItem extends AbstractItem {
	@Override
	public String getText(final Object object) {
		return ((ProcessingUnit) object).getShortName();
	}
}
