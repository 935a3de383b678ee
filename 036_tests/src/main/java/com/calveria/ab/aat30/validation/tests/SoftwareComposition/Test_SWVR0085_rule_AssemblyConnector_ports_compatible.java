/*
 * Configures a test case that pairs the SWVR0085 rule script, applied to
 * AssemblyConnectorPrototype_3x elements, with one composition model and the four connector paths
 * the test expects.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0085_rule_AssemblyConnector_ports_compatible extends TestcaseImpl {


   public Test_SWVR0085_rule_AssemblyConnector_ports_compatible() {
      // The first argument joins the rule script's qualified name with the model type it targets.
      // The category string groups this test with the other composition and interface tests.
      super(   "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0085_rule_AssemblyConnector_ports_compatible.autosar3x.swcomponent.composition.AssemblyConnectorPrototype_3x", "Software Component/Composition and Interfaces", "", 4);
   }


   @Override
   protected void initializeData() throws Exception {
      // A new list is built on each call, so running initialization again does not duplicate
      // entries.
      expectedAbsNames = new ArrayList<String>();
      expectedAbsNames.add( "/rootPackage85/compositionTypeCS/ac3_Server_CS1_Client1_CS2" );
      expectedAbsNames.add( "/rootPackage85/compositionTypeCS/ac4_Server_CS1_Client4_CS2" );
      // The sender-receiver connectors sit under composition_SR, while the client-server ones
      // above sit under compositionTypeCS.
      expectedAbsNames.add( "/rootPackage85/composition_SR/ac3_Sender_Receiver1_SR2" );
      expectedAbsNames.add( "/rootPackage85/composition_SR/ac4_Sender_Receiver4_SR2" );
      inputTestModel = "/input/swcomponenttemplate/composition/SWVR0085_rule_AssemblyConnector_ports_compatible.arxml";
   }

}
