package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.processingunit.ProcessingUnit;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Represents an item in the navigator corresponding to the ProcessingUnits
 * sub-root.
 */
@Tree(parents = "default", extendedClasses = ProcessingUnit.class)
public class ProcessingUnitProcessingUnitsItem extends AbstractItem {

	/**
	 * Unique id for the item
	 */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ProcessingUnitProcessingUnitsItem";

	/**
	 * The cast relies on this item being registered for ProcessingUnit objects. The tree label is
	 * the unit's short name.
	 */
	@Override
	public String getText(Object object) {
		ProcessingUnit processingUnit = (ProcessingUnit) object;
		return processingUnit.getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
