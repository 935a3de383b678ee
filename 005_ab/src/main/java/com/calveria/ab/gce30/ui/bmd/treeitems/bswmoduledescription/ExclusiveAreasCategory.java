/*
 * Category under a BswBehavior whose children are its exclusive areas, returned directly from
 * getExclusiveAreas.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswbehavior.BswBehavior;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class ExclusiveAreasCategory extends AbstractItem {

	public Collection<?> getChildren(final Object object) {

		final BswBehavior behavior = (BswBehavior) object;

		return behavior.getExclusiveAreas();
	}

	/**
	 * Returns the inherited actions unchanged and adds none of its own.
	 */
	@Override
	public List<IAction> getActions(final Object object) {
		final List<IAction> ret = super.getActions(object);

		return ret;
	}
}
