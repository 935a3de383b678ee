/*
 * Configures the test case for the SenderReceiverConnectorComSpec rule, with one expected path and
 * a composition model. The rule identifier carries the suffix SWVR0069a, while the class name uses
 * SWVR0069.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0069_SenderReceiverConnectorComSpecs_constraints21 extends TestcaseImpl {

	public Test_SWVR0069_SenderReceiverConnectorComSpecs_constraints21() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0069a_rule_SenderReceiverConnectorComSpecs_constraints.autosar21.swcomponent.communication.SenderReceiverConnectorComSpec_21",
				"Software Component/Composition and Interfaces",
				"", 4);
	}

	@Override
	protected void initializeData() throws Exception {

		expectedAbsNames = new ArrayList<String>();

		// The path ends in an indexed segment, @connectorComSpecs.0, instead of an element name.
		expectedAbsNames.add("/rootPackage69/compositionType/ac1_atomicBPP1atomicARP1/@connectorComSpecs.0");

		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0069_SRConnectorComSpec_DataElement21.arxml";
	}
}
