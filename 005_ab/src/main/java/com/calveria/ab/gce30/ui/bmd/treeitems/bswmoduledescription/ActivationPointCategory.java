/*
 * Lists, under a sporadic event, the entities of the event's own behavior that name that event
 * among their activation points.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswbehavior.BswModuleEntity;
import autosar3x.bswmodule.bswbehavior.BswSporadicEvent;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ActivationPointCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object object) {
		BswSporadicEvent sporadicEvent = (BswSporadicEvent) object;
		
		List<BswModuleEntity> rest = new ArrayList<BswModuleEntity>();
		for(BswModuleEntity entity: sporadicEvent.getBswBehavior().getEntities()){
			// An entity is added at most once per pass of the loop, and when no entity lists the
			// event the tree gets an empty list.
			if(entity.getActivationPoints().contains(sporadicEvent)){
				rest.add(entity);
			}
		}
		
		return rest;
	}

}
