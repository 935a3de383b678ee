/*
 * Configures the test case for the assembly connector com spec rule. It expects one connector from
 * a client-server composition and one from a sender-receiver composition, both in the same ARXML
 * model.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0077_AssemblyConnectorPrototypes_constraints_RPort_PPort_ComSpecs21 extends TestcaseImpl {

	public Test_SWVR0077_AssemblyConnectorPrototypes_constraints_RPort_PPort_ComSpecs21() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0077_rule_AssemblyConnectorPrototypes_constraints_RPort_PPort_ComSpecs.autosar21.swcomponent.composition.AssemblyConnectorPrototype_21",
				"Software Component/Composition and Interfaces",
				"", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();

		// These paths end at the connector name. The SWVR0069 and SWVR0070 tests instead go one
		// level further, to an indexed com spec.
		expectedAbsNames.add("/rootPackage77/compositionTypeCS/ac4_ServerPP_CS1Client2RP_CS1_C");
		expectedAbsNames.add("/rootPackage77/compositionTypeSR/ac2_SenderPPReceiver3RP_SR1");

		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0077_AssemblyConnector_CS_SR_ComSpec21.arxml";
	}
}
