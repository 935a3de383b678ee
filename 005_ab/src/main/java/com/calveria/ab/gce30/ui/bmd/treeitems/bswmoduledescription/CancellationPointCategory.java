/*
 * Category under a BswSporadicEvent that lists the entities naming that event as a cancellation
 * point.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswbehavior.BswModuleEntity;
import autosar3x.bswmodule.bswbehavior.BswSporadicEvent;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CancellationPointCategory extends AbstractItem {

	/**
	 * Inverse lookup: scans every entity of the event's own behavior and keeps those whose
	 * cancellation points contain the event, in the behavior's entity order; with no match the
	 * list is empty.
	 */
	public Collection<?> getChildren(final Object object) {
		final BswSporadicEvent event = (BswSporadicEvent) object;

		final List<BswModuleEntity> rest = new ArrayList<BswModuleEntity>();

		for (final BswModuleEntity e : event.getBswBehavior().getEntities()) {
			if (e.getCancellationPoints().contains(event)) {
				rest.add(e);
			}
		}

		return rest;
	}
}
