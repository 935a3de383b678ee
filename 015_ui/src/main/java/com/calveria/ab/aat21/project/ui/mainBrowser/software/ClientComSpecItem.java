/*
 * Displays a ClientComSpec as a default tree node whose text is rendered by the shared
 * PrintService.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.communication.ClientComSpec;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.commons.treeviewer.Tree;

/**
 * The item is attached to ClientComSpec objects under default parents.
 */
@Tree(parents = { "default" }, extendedClasses = { ClientComSpec.class })
public class ClientComSpecItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ClientComSpecItem";

	@Override
	public String getText(Object object){
		// Labels come from the shared PrintService instance, so they follow its formatting for
		// this object.
		return PrintService.instance.print(object) ;
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ClientComSpec.gif";
	}
}
