/*
 * Configures a test case for the unqueued receiver com spec resync time rule, expecting two com
 * specs of one receiver port.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestUnqueuedReceiverComSpecResyncTime extends TestcaseImpl {


   public TestUnqueuedReceiverComSpecResyncTime() {
      // The alive timeout test targets the same UnqueuedReceiverComSpec_3x type with a different
      // rule script.
      super(   "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_UNQUEUEDRECEIVERCOMSPEC_RESYNCTIME.autosar3x.swcomponent.communication.UnqueuedReceiverComSpec_3x","Software Component/Type","",4 );
   }


   @Override
   protected void initializeData() throws Exception {
      expectedAbsNames = new ArrayList<String>();
      // The entries are indexes 0 and 1 of the port's requiredComSpecs list.
      expectedAbsNames.add( "/Root/SWCReceiver1/Receiver1_RP_SR1/@requiredComSpecs.0" );
      expectedAbsNames.add( "/Root/SWCReceiver1/Receiver1_RP_SR1/@requiredComSpecs.1" );
      // The alive timeout test shares this model file and these expected paths, so any edit to the
      // file affects both tests.
      inputTestModel = "/input/softwareUnit/UnqueuedReceiverComSpecAliveTimeOutResyncTime.arxml";
   }

}
