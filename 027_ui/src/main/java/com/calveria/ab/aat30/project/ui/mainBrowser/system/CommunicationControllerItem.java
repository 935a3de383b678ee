/*
 * Supplies the tree label and icon for a communication controller, showing its short name with a
 * fixed icon; its Tree annotation places it under the "default" parent.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = {"default"}, extendedClasses = CommunicationController.class)
public class CommunicationControllerItem extends AbstractItem
{

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.CommunicationControllerItem";
	
	@Override
	public String getText(Object object)
	{
		// The cast assumes the element is a CommunicationController; any other type throws
		// ClassCastException.
		CommunicationController communicationController = (CommunicationController) object;
		return communicationController.getShortName();
	}

	@Override
	public String getImageName(Object element)
	{
		return "/icons/full/obj16/CommunicationController.gif";
	}
}
