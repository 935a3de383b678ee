/*
 * Sets up the timing event period case, listing three timing events under one internal behavior
 * and the TimingEventPeriodTime model file.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestTimingEventPeriod extends TestcaseImpl {

	public TestTimingEventPeriod() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_TIMINGEVENT_PERIOD.autosar21.swcomponent.internalbehavior.rteevents.TimingEvent_21",
	                "Software Component/Type", "",4);
	}
	
	 @Override
	    protected void initializeData() throws Exception {
	        // Rebuilt per call so the list holds exactly three entries.
	        expectedAbsNames = new ArrayList<String>();
	        
	            // TimingEvent with no suffix comes first, followed by suffixes 0 and 1.
	            expectedAbsNames.add("/Root/InternalBehavior/TimingEvent");
	            expectedAbsNames.add("/Root/InternalBehavior/TimingEvent0");
	            expectedAbsNames.add("/Root/InternalBehavior/TimingEvent1");
	        
	        inputTestModel="/input/softwareUnit/TimingEventPeriodTime.arxml";
	   }

}
