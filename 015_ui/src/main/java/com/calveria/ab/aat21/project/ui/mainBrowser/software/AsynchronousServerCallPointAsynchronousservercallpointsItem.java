/*
 * Registers an item for asynchronous server call points in the browser tree. All behavior comes
 * from AbstractAccessItem; this class only adds the icon path for these nodes.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint;

import com.calveria.commons.treeviewer.Tree;

@Tree(	parents="default",
		extendedClasses = AsynchronousServerCallPoint.class)
public class AsynchronousServerCallPointAsynchronousservercallpointsItem extends AbstractAccessItem {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AsynchronousServerCallPointAsynchronousservercallpointsItem"; //$NON-NLS-N$

	@Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/AsynchronousServerCallPoint.gif"; //$NON-NLS-1$
	}

}
