/*
 * Tree item for SynchronousServerCallPoint elements under the "default" parent; it takes all
 * behavior from AbstractAccessItem and sets only the icon path.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.servercall.SynchronousServerCallPoint;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = { SynchronousServerCallPoint.class })
public class SynchronousServerCallPointSynchronousservercallpointsItem extends AbstractAccessItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SynchronousServerCallPointSynchronousservercallpointsItem";

	@Override
	public String getImageName(Object element) {
	    return "/icons/full/obj16/SynchronousServerCallPoint.gif";
	}
}
