package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * <div class="TESTDATAINPUT">
 * 
 * </div>
 * 
 * <div class="TESTEXPECTEDOUTPUT">
 * Check for the timing event that the period time : if it is > 0 else NOK.
 * </div>
 * 
 *
 */
public class TestTimingEventPeriod extends TestcaseImpl {


   /**
    * Checks the period rule on TimingEvent_3x elements.
    */
   public TestTimingEventPeriod() {
      super(   "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_TIMINGEVENT_PERIOD.autosar3x.swcomponent.swcinternalbehavior.rteevents.TimingEvent_3x","Software Component/Type","",4 );
   }


   @Override
   protected void initializeData() throws Exception {
      // Three timing events are expected. Per the class description, these are the ones whose
      // period is not above 0.
      expectedAbsNames = new ArrayList<String>();
      expectedAbsNames.add( "/Root/InternalBehavior/TimingEvent" );
      expectedAbsNames.add( "/Root/InternalBehavior/TimingEvent0" );
      expectedAbsNames.add( "/Root/InternalBehavior/TimingEvent1" );
      inputTestModel = "/input/softwareUnit/TimingEventPeriod.arxml";
   }

}
