/*
 * Configures a test case that runs the IoHw abstraction server annotation port rule on assembly
 * connectors and expects two of them from one model.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestIOHWAbstractionServerAnnotationAssemnly extends TestcaseImpl {


   public TestIOHWAbstractionServerAnnotationAssemnly() {
      // Uses the same rule script as the delegation connector test; the type suffix selects
      // AssemblyConnectorPrototype_3x, so only assembly connectors are targeted.
      super( "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_ports_with_IOHWABSTRACTIONSERVERANNOTATION.autosar3x.swcomponent.composition.AssemblyConnectorPrototype_3x", "Software Component/Type", "", 4 );
   }


   @Override
   protected void initializeData() throws Exception {
      expectedAbsNames = new ArrayList<String>();
      // Connectors 3 and 6 are the only entries expected from this model.
      expectedAbsNames.add( "/Root/Compostion/AssemblyConnector3" );
      expectedAbsNames.add( "/Root/Compostion/AssemblyConnector6" );
      inputTestModel = "/input/softwareUnit/IOHWAssemblyconnector.arxml";
   }

}
