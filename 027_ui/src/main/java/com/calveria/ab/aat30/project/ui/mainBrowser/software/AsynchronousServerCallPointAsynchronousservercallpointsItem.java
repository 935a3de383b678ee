/*
 * Registers a tree item for asynchronous server call points. It keeps all of AbstractAccessItem's
 * behaviour and only supplies its own icon path.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.servercall.AsynchronousServerCallPoint;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default",extendedClasses = {AsynchronousServerCallPoint.class})
public class AsynchronousServerCallPointAsynchronousservercallpointsItem extends AbstractAccessItem{
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.AsynchronousServerCallPointAsynchronousservercallpointsItem"; 

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/AsynchronousServerCallPoint.gif";
	}
}
