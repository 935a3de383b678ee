package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.AbsolutelyScheduledTiming;
import autosar21.system.communication.CyclicTiming;
import autosar21.system.communication.EventControlledTiming;
import autosar21.system.communication.RelativelyScheduledTiming;
import autosar21.system.communication.RequestControlledTiming;
import autosar21.system.communication.Timing;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item showing a Timing together with the parameters of its concrete
 * timing type.
 */
@Tree(parents = "default", extendedClasses = { Timing.class })
public class Entity_TimingsItem1 extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.Entity_TimingsItem1";

	@Override
	public String getText(final Object object) {
		// The object must be a Timing; anything else throws ClassCastException.
		final Timing tim = (Timing) object;

		// Checks run in this order and the first matching type decides the label. A Timing of none
		// of these types falls through to the fixed label below.
		if (tim instanceof AbsolutelyScheduledTiming) {
			// create specific item with base cycle
			final AbsolutelyScheduledTiming abs = (AbsolutelyScheduledTiming) tim;
			return "Absolutely Scheduled Timing (base cycle: " + abs.getBaseCycle() + ")";
		} else if (tim instanceof CyclicTiming) {
			// create specific item with cycle time and starting time
			final CyclicTiming cyc = (CyclicTiming) tim;
			return "Cyclic Timing (cycle: " + cyc.getCycleTime() + ", start: " + cyc.getStartingTime() + ")";
		} else if (tim instanceof EventControlledTiming) {
			// create specific item with debounce time, number of repeats, repeat cycle time
			final EventControlledTiming ect = (EventControlledTiming) tim;
			return "Event Controlled Timing (debounce: " + ect.getDebounceTime() + ", repeats: " + ect.getNumberOfRepeats()
					+ ", cycle: " + ect.getRepeatCycleTime() + ")";
		} else if (tim instanceof RequestControlledTiming) {
			// create specific item with response time
			final RequestControlledTiming rct = (RequestControlledTiming) tim;
			return "Request Controlled Timing (response: " + rct.getResponseTime() + ")";
		} else if (tim instanceof RelativelyScheduledTiming) {
			// create specific item with delay and table name / position in table
			final RelativelyScheduledTiming rst = (RelativelyScheduledTiming) tim;
			return "Relatively Scheduled Controlled Timing (table: "
					+ (rst.getScheduleTableName() != null ? rst.getScheduleTableName() : "?") + ", position: " + rst.getPositionInTable()
					+ ", delay: " + rst.getDelay() + ")";
		}

		// Fallback label is the literal text "tim", not derived from the object.
		return "tim";
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
