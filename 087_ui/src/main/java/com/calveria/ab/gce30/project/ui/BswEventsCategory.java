/*
 * Folder node under a behavior item, at priority 200, that lists the behavior's events under the
 * label Bsw Events.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswBehavior;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents="com.calveria.ab.gce30.project.ui.BswBehaviorItem", priority=200)
public class BswEventsCategory extends AbstractItem
{
	public static final String ID = "com.calveria.ab.gce30.project.ui.BswEventsCategory";

	public Collection<?> getChildren(Object object)
	{
		BswBehavior bswBehavior = (BswBehavior)object;
		// Returns the list given by getEvents, keeping its order; the cast assumes the parent is
		// always a behavior.
		return bswBehavior.getEvents();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	public String getText(Object element) {
		return "Bsw Events";
	}

}
