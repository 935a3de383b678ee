/*
 * Sets up the test case for the ClientServerConnectorComSpec rule. It lists four connector com
 * spec paths inside compositionType and names the ARXML composition model to load.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0070_ClientServerConnectorComSpec extends TestcaseImpl {

	public Test_SWVR0070_ClientServerConnectorComSpec() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0070_rule_ClientServerConnectorComSpec_only_reference_OperationPrototype_same_AssemblyConnectorPrototype.autosar21.swcomponent.communication.ClientServerConnectorComSpec_21",
				"Software Component/Composition and Interfaces",
				"", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();

		expectedAbsNames.add("/rootPackage70/compositionType/ac2_ServerPPClient2RP1/@connectorComSpecs.0");
		// The entries for ac1_ServerPPClient4RP1 and ac1_ServerPPClient1RP1 share the ac1 prefix
		// but name different connectors. Only this entry uses index 1; the other three use index
		// 0.
		expectedAbsNames.add("/rootPackage70/compositionType/ac1_ServerPPClient4RP1/@connectorComSpecs.1");
		expectedAbsNames.add("/rootPackage70/compositionType/ac1_ServerPPClient1RP1/@connectorComSpecs.0");
		expectedAbsNames.add("/rootPackage70/compositionType/ac3_ServerPPClient3RP1/@connectorComSpecs.0");

		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0070_CSConnectorComSpec_Operation21.arxml";
	}
}
