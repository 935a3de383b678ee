/*
 * Supplies the children of a sporadic event node in the tree: the module entities of the event's
 * behavior that list that event among their cancellation points. These children sit under a folder
 * icon with a fixed label.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswModuleEntity;
import autosar3x.bswmodule.bswbehavior.BswSporadicEvent;

import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents = "com.calveria.ab.gce30.project.ui.BswSporadicEventItem", priority = 100)
public class CancellationPointCategory extends AbstractItem
{
	public final static String ID = "com.calveria.ab.gce30.project.ui.CancellationPointCategory";

	public Collection<?> getChildren(Object object)
	{
		BswSporadicEvent event = (BswSporadicEvent)object;
		List<BswModuleEntity> rest = new ArrayList<BswModuleEntity>();
		// Scans every entity of the event's own behavior in behavior order, and each matching
		// entity is added only once.
		for (BswModuleEntity e: event.getBswBehavior().getEntities())
		{
			if (e.getCancellationPoints().contains(event))
			{
				rest.add(e);
			}
		}
		return rest;
	}

	@Override
	public String getImageName(Object element)
	{
		return "/icons/full/obj16/Folder.gif";
	}

	public String getText(Object element)
	{
		return "Cancellation Point";
	}
}
