/*
 * Tree item for WaitPoint objects that takes its behaviour from AbstractAccessItem and adds only
 * an identifier and an icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.rteevents.WaitPoint;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents={"default"}, extendedClasses={WaitPoint.class})
public class WaitPointWaitpointsItem extends AbstractAccessItem {
	
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.WaitPointWaitpointsItem";

	// WaitPoint nodes show one fixed icon image for every element.
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/WaitPoint.gif";
	}
}
