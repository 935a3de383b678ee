/*
 * Shows a data element prototype by its short name, with a fixed icon, as a leaf in the
 * data-mapping branch. The Tree annotation gives one parent chain that runs from the system
 * mapping item down to the sender-receiver data element item.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.swcomponent.portinterface.DataElementPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

@Tree(parents = { "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.DataMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SenderReceiverToSignalMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SenderReceiverToSignalMappingDataElementItem}" }, extendedClasses = DataElementPrototype.class)
public class DataElementPrototypeSimpleItem extends AbstractItem
{

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.DataElementPrototypeSimpleItem";
	
	@Override
	public String getText(Object object)
	{
		DataElementPrototype dataElementPrototype = (DataElementPrototype) object;
		return dataElementPrototype.getShortName();
	}

	// Always returning the shared immutable empty list keeps this node a leaf wherever it appears
	// in the listed parent chain.
	public Collection<?> getChildren(Object object) {
		return Collections.EMPTY_LIST;
	}

	@Override
	public String getImageName(Object element)
	{
		return "/icons/full/obj16/DataElementPrototype.gif";
	}
}
