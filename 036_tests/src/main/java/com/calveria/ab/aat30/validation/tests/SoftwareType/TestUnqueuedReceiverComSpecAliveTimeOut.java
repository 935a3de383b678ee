/*
 * Configures a test case for the unqueued receiver com spec alive timeout rule, expecting two com
 * specs of one receiver port.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestUnqueuedReceiverComSpecAliveTimeOut extends TestcaseImpl {


   public TestUnqueuedReceiverComSpecAliveTimeOut() {
      // The resync time test targets the same UnqueuedReceiverComSpec_3x type with a different
      // rule script.
      super(   "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_UNQUEUEDRECEIVERCOMSPEC_ALIVETIMEOUT.autosar3x.swcomponent.communication.UnqueuedReceiverComSpec_3x","Software Component/Type","",4 );
   }


   @Override
   protected void initializeData() throws Exception {
      expectedAbsNames = new ArrayList<String>();
      // The entries are indexes 0 and 1 of the port's requiredComSpecs list.
      expectedAbsNames.add( "/Root/SWCReceiver1/Receiver1_RP_SR1/@requiredComSpecs.0" );
      expectedAbsNames.add( "/Root/SWCReceiver1/Receiver1_RP_SR1/@requiredComSpecs.1" );
      // The resync time test reads this same model file and expects the same two paths, so any
      // edit to the file affects both tests.
      inputTestModel = "/input/softwareUnit/UnqueuedReceiverComSpecAliveTimeOutResyncTime.arxml";
   }

}
