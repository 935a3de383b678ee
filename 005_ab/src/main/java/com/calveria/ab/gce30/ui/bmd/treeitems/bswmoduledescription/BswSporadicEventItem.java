/*
 * Labels a BswSporadicEvent tree node with its short name, casting the node object to that type.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswbehavior.BswSporadicEvent;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class BswSporadicEventItem extends AbstractItem {

	public String getText(final Object object) {

		final BswSporadicEvent e = (BswSporadicEvent) object;


		return e.getShortName();

	}
}
