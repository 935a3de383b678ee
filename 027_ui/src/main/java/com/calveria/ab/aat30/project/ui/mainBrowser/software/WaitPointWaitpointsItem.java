/*
 * Tree item that shows WaitPoint objects in the main browser with their own icon, taking all other
 * behaviour from AbstractAccessItem.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.WaitPoint;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = { WaitPoint.class })
public class WaitPointWaitpointsItem extends AbstractAccessItem {
	
	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.WaitPointWaitpointsItem";

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/WaitPoint.gif";
	}
	
}
