/*
 * Labels a Timing node in the tree by its concrete timing kind and its key values. Several kinds
 * are handled, with a fixed fallback text.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communication.AbsolutelyScheduledTiming;
import autosar21.system.communication.CyclicTiming;
import autosar21.system.communication.EventControlledTiming;
import autosar21.system.communication.RelativelyScheduledTiming;
import autosar21.system.communication.RequestControlledTiming;
import autosar21.system.communication.Timing;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class Entity_TimingsItem2 extends AbstractItem
{
  @Override
  public String getText(Object object) 
  {
	  // A non-Timing argument fails this cast. A null argument falls through every instanceof test
	  // to the final return.
	  Timing tim = (Timing) object;
	  // The order of the checks decides the label when an object is an instance of several of the
	  // tested types.
	  if (tim instanceof AbsolutelyScheduledTiming) {
		  AbsolutelyScheduledTiming abs = (AbsolutelyScheduledTiming) tim;
		  return "Absolutely Scheduled Timing (base cycle: " + abs.getBaseCycle() + ")";
	  }
	  else if (tim instanceof CyclicTiming) {
		  CyclicTiming cyc = (CyclicTiming) tim;
		  return "Cyclic Timing (cycle: " + cyc.getCycleTime() + ", start: " + cyc.getStartingTime() + ")";
	  }
	  else if (tim instanceof EventControlledTiming) {
		  EventControlledTiming ect = (EventControlledTiming) tim;
		  return "Event Controlled Timing (debounce: " + ect.getDebounceTime() + ", repeats: " + ect.getNumberOfRepeats() + ", cycle: " + ect.getRepeatCycleTime() + ")";
	  }
	  else if (tim instanceof RequestControlledTiming) {
		  RequestControlledTiming rct = (RequestControlledTiming) tim;
		  return "Request Controlled Timing (response: " + rct.getResponseTime() + ")";
	  }
	  else if (tim instanceof RelativelyScheduledTiming) {
		  RelativelyScheduledTiming rst = (RelativelyScheduledTiming) tim;
		  // The table name falls back to "?" when it is null. The other values are concatenated
		  // directly, so a null one prints as "null".
		  return "Relatively Scheduled Controlled Timing (table: " + ((rst.getScheduleTableName()!=null) ? (rst.getScheduleTableName()) : ("?")) +
				  ", position: " + rst.getPositionInTable() + ", delay: " + rst.getDelay() + ")";
	  }
	  // Reached for any Timing outside the five handled kinds, and for null.
	  return "tim";
  }
 
}
