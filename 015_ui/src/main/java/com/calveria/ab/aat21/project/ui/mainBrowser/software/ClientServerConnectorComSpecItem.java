/*
 * Displays a ClientServerConnectorComSpec as a default tree node with a fixed label and its own
 * icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.communication.ClientServerConnectorComSpec;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * extendedClasses ties this item to ClientServerConnectorComSpec objects under default parents.
 */
@Tree(parents = { "default" }, extendedClasses = { ClientServerConnectorComSpec.class })
public class ClientServerConnectorComSpecItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ClientServerConnectorComSpecItem";

	@Override
	public String getText(Object object){
		// Every connector com spec gets the same fixed type name, because nothing from the object
		// goes into the label.
		if(object instanceof ClientServerConnectorComSpec) {
			return "ClientServerConnectorComSpec" ;
		}
		else {
			// Any other object falls back to the inherited AbstractItem text.
			return super.getText(object) ;
		}

	}

	@Override
	public String getImageName(Object element) {
		// A dedicated icon tells connector com specs apart from other com spec nodes.
		return "/icons/full/obj16/ClientServerConnectorComSpec.gif";
	}
}
