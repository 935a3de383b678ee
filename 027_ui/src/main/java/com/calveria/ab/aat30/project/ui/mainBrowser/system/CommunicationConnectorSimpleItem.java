/*
 * Supplies the tree label and icon for a communication connector node: the label is the
 * connector's short name and the icon is a fixed path. The Tree annotation lists the item IDs it
 * may sit under and gives it a priority of 100.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.system.EcuMappingItem," +
		"com.calveria.ab.aat30.ui.mainBrowser.system.HWPortMappingItem}", extendedClasses = CommunicationConnector.class, priority = 100)
public class CommunicationConnectorSimpleItem extends AbstractItem
{

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.CommunicationConnectorSimpleItem";
	
	@Override
	public String getText(Object object)
	{
		// The cast assumes the viewer only passes CommunicationConnector objects here; anything
		// else throws ClassCastException.
		CommunicationConnector communicationConnector = (CommunicationConnector) object;
		return communicationConnector.getShortName();
	}

	@Override
	public String getImageName(Object element)
	{
		return "/icons/full/obj16/CommunicationConnector.gif";
	}
}
