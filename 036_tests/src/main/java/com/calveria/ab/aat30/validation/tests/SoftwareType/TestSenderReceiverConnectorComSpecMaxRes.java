/*
 * Configures a test case for the sender-receiver connector com spec maximum response time rule,
 * naming three expected connector com specs in one model.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestSenderReceiverConnectorComSpecMaxRes extends TestcaseImpl {


   public TestSenderReceiverConnectorComSpecMaxRes() {
      // The minimum response time test targets the same SenderReceiverConnectorComSpec_3x type
      // with a different rule script.
      super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_SENDERRECEIVERCONNECTORCOMSPEC_MAXRESPONSETIME.autosar3x.swcomponent.communication.SenderReceiverConnectorComSpec_3x", "Software Component/Type", "", 4 );
   }


   @Override
   protected void initializeData() throws Exception {
      expectedAbsNames = new ArrayList<String>();
      // The minimum response time test expects the same three paths, each test against its own
      // model file.
      expectedAbsNames.add( "/Root/compositionType/ac1_atomicBPP1atomicARP1/@connectorComSpecs.0" );
      expectedAbsNames.add( "/Root/compositionType/ac2_atomicAPP1atomicBRP1/@connectorComSpecs.0" );
      // ac4 uses index 1, the second entry of that connector's connectorComSpecs list.
      expectedAbsNames.add( "/Root/compositionType/ac4_atomicDPP1atomicCRP1/@connectorComSpecs.1" );
      inputTestModel = "/input/softwareUnit/SenderReceiverConnectorComSpecMax.arxml";
   }

}
