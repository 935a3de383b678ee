/*
 * Configures a test case that runs the same port annotation rule as the assembly connector test,
 * this time on DelegationConnectorPrototype_3x elements, and expects one connector.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestIOHWAbstractionServerAnnotationDelegation extends TestcaseImpl {


   public TestIOHWAbstractionServerAnnotationDelegation() {
      // Only the type suffix differs from the assembly connector test's rule identifier.
      super( "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_ports_with_IOHWABSTRACTIONSERVERANNOTATION.autosar3x.swcomponent.composition.DelegationConnectorPrototype_3x", "Software Component/Type", "", 4 );
   }


   @Override
   protected void initializeData() throws Exception {
      expectedAbsNames = new ArrayList<String>();
      // The list holds a single entry.
      expectedAbsNames.add( "/Root/Compostion/DelegationConnection2" );
      inputTestModel = "input/softwareUnit/IOHWConnectorDelegation.arxml";
   }

}
