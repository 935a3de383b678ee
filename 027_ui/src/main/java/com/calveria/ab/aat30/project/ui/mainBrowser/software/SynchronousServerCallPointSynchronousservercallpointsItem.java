/*
 * Tree item for SynchronousServerCallPoint objects that takes everything but its icon from
 * AbstractAccessItem; the icon is the same fixed path for every element.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.servercall.SynchronousServerCallPoint;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents={"default"},  extendedClasses={SynchronousServerCallPoint.class})
public class SynchronousServerCallPointSynchronousservercallpointsItem extends AbstractAccessItem
{
	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.SynchronousServerCallPointSynchronousservercallpointsItem";

	@Override
	public String getImageName (Object element)
	{		
		return "/icons/full/obj16/SynchronousServerCallPoint.gif";
	}
}
