/*
 * Configures a test case for the queued receiver com spec queue length rule, naming the model file
 * and the two com spec elements it expects.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestQueueReceiverComSpecQueueLength extends TestcaseImpl {


   public TestQueueReceiverComSpecQueueLength() {
      super(   "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_QUEUEDRECEIVERCOMSPEC_QUEUELENGTH.autosar3x.swcomponent.communication.QueuedReceiverComSpec_3x", "Software Component/Type", "", 4);
   }


   @Override
   protected void initializeData() throws Exception {
      expectedAbsNames = new ArrayList<String>();
      // "@requiredComSpecs.0" addresses index 0 of the port's requiredComSpecs list, so reordering
      // the com specs in the model changes which element this path names.
      expectedAbsNames.add( "/rootPackage/Atomic_Receiver_SR2/RP_SR2/@requiredComSpecs.0" );
      expectedAbsNames.add( "/rootPackage/Atomic_Receiver_SR2/RP_SR20/@requiredComSpecs.0" );
      inputTestModel = "/input/softwareUnit/QueuedReceiverComSpecQueueLength.arxml";
   }

}
