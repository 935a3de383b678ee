/*
 * Configures a test case for the sender-receiver connector com spec minimum response time rule,
 * naming three expected connector com specs in one model.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestSenderReceiverConnectorComSpecMinRes extends TestcaseImpl {


   public TestSenderReceiverConnectorComSpecMinRes() {
      // The maximum response time test targets the same SenderReceiverConnectorComSpec_3x type
      // with a different rule script.
      super(   "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_SENDERRECEIVERCONNECTORCOMSPEC_MINRESPONSETIME.autosar3x.swcomponent.communication.SenderReceiverConnectorComSpec_3x", "Software Component/Type", "", 4 );
   }


   @Override
   protected void initializeData() throws Exception {
      expectedAbsNames = new ArrayList<String>();
      // These paths match the maximum response time test's paths, but they are checked against a
      // separate model file.
      expectedAbsNames.add( "/Root/compositionType/ac1_atomicBPP1atomicARP1/@connectorComSpecs.0" );
      expectedAbsNames.add( "/Root/compositionType/ac2_atomicAPP1atomicBRP1/@connectorComSpecs.0" );
      // ac4 uses index 1, the second entry of that connector's connectorComSpecs list, while the
      // others use index 0.
      expectedAbsNames.add( "/Root/compositionType/ac4_atomicDPP1atomicCRP1/@connectorComSpecs.1" );
      inputTestModel = "/input/softwareUnit/SenderReceiverConnectorComSpecMin.arxml";
   }

}
