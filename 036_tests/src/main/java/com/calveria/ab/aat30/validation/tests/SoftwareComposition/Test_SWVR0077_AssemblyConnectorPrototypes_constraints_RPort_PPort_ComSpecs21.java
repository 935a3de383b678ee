package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * <div class="TESTDATAINPUT">
 * AssemblyConnectorPrototypes in Composition Types
 * <br>
 * Scope: only Composition Types
 * <br>
 * </div>
 * 
 * <div class="TESTEXPECTEDOUTPUT">
 * The AssemblyConnectorPrototypes with at least one XXXComSpec for each attached for each interface.
 * The expected absolute names are:
 * <br>
 * /rootPackage77/compositionTypeCS/ac4_ServerPP_CS1Client2RP_CS1_C
 * /rootPackage77/compositionTypeSR/ac2_SenderPPReceiver3RP_SR1
 * </div>
 * 
 *
 */
public class Test_SWVR0077_AssemblyConnectorPrototypes_constraints_RPort_PPort_ComSpecs21 extends TestcaseImpl {


   /**
    * Checks rule SWVR0077 on AssemblyConnectorPrototype_3x elements. The category string and the
    * final 4 are the same as in the SWVR0085 test.
    */
   public Test_SWVR0077_AssemblyConnectorPrototypes_constraints_RPort_PPort_ComSpecs21() {
      super( "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0077_rule_AssemblyConnectorPrototypes_constraints_RPort_PPort_ComSpecs.autosar3x.swcomponent.composition.AssemblyConnectorPrototype_3x", "Software Component/Composition and Interfaces", "", 4 );
   }


   @Override
   protected void initializeData() throws Exception {
      // A new list is built on every call, so names from an earlier initialization never carry
      // over. Keep these two entries in step with the names in the class description.
      expectedAbsNames = new ArrayList<String>();
      expectedAbsNames.add( "/rootPackage77/compositionTypeCS/ac4_ServerPP_CS1Client2RP_CS1_C" );
      expectedAbsNames.add( "/rootPackage77/compositionTypeSR/ac2_SenderPPReceiver3RP_SR1" );
      inputTestModel = "/input/swcomponenttemplate/composition/SWVR0077_AssemblyConnector_CS_SR_ComSpec21.arxml";
   }

}
