/*
 * Configures a test case for the server com spec queue length rule, expecting two com specs of one
 * port in a single model.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestServerComSpecQueueLength extends TestcaseImpl {


   public TestServerComSpecQueueLength() {
      // The rule targets ServerComSpec_3x elements.
      super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_SERVERCOMSPEC_QUEUELENGTH.autosar3x.swcomponent.communication.ServerComSpec_3x", "Software Component/Type", "", 4 );
   }


   @Override
   protected void initializeData() throws Exception {
      expectedAbsNames = new ArrayList<String>();
      // Both entries belong to the same port, at indexes 0 and 1 of its providedComSpecs list.
      expectedAbsNames.add( "/Root/Atomic/PPortPrototype/@providedComSpecs.0" );
      expectedAbsNames.add( "/Root/Atomic/PPortPrototype/@providedComSpecs.1" );
      inputTestModel = "/input/softwareUnit/ServerComSpecQueueLength.arxml";
   }

}
