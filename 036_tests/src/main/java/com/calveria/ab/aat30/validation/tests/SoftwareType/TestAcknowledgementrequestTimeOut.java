/*
 * Configures a test case that runs the acknowledgement request timeout rule on
 * TransmissionAcknowledgementRequest_3x elements and expects two results from one model.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestAcknowledgementrequestTimeOut extends TestcaseImpl {


   public TestAcknowledgementrequestTimeOut() {
      // The category "Software Component/Type" is shared by the other tests in this package.
      super( "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_ACKNOWLEDGEMENTREQUEST_TIMEOUT.autosar3x.swcomponent.communication.TransmissionAcknowledgementRequest_3x", "Software Component/Type", "", 4 );
   }


   @Override
   protected void initializeData() throws Exception {
      expectedAbsNames = new ArrayList<String>();
      // The "@transmissionAcknowledge" suffix addresses that feature of the port rather than a
      // named child element.
      expectedAbsNames.add( "/Root/ASCT/PPortATM/@transmissionAcknowledge" );
      expectedAbsNames.add( "/Root/ASCT/PPortATM2/@transmissionAcknowledge" );
      inputTestModel = "/input/softwareUnit/AcknowledgementrequestTimeOut.arxml";
   }

}
