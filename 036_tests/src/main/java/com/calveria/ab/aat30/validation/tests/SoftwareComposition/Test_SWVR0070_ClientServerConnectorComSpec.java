/*
 * Sets up the validation test for rule SWVR0070 on ClientServerConnectorComSpec_3x elements. The
 * constructor passes the rule identifier and category to TestcaseImpl, and initializeData lists
 * four com specs on four different connectors plus the ARXML model.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0070_ClientServerConnectorComSpec extends TestcaseImpl {
	public Test_SWVR0070_ClientServerConnectorComSpec() {
	
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0070_rule_ClientServerConnectorComSpec_only_reference_OperationPrototype_same_AssemblyConnectorPrototype.autosar3x.swcomponent.communication.ClientServerConnectorComSpec_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
				);
	
	}

	protected void initializeData() throws Exception {
		
		 expectedAbsNames = new ArrayList<>();
		 
		 expectedAbsNames.add("/rootPackage70/compositionType/ac2_ServerPPClient2RP1/@connectorComSpecs.0");
		 // This connector contributes its com spec at index 1, while each of the other three
		 // entries uses index 0 of its own connector's list.
		 expectedAbsNames.add("/rootPackage70/compositionType/ac1_ServerPPClient4RP1/@connectorComSpecs.1");
		 expectedAbsNames.add("/rootPackage70/compositionType/ac1_ServerPPClient1RP1/@connectorComSpecs.0");
		 expectedAbsNames.add("/rootPackage70/compositionType/ac3_ServerPPClient3RP1/@connectorComSpecs.0");
		  
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0070_CSConnectorComSpec_Operation21.arxml";
	}	
 

}
