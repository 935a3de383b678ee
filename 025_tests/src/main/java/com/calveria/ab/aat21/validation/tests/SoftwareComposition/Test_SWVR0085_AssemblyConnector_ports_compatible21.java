/*
 * Sets up the test case for the assembly connector port compatibility rule. It gives the
 * superclass its rule identifier, and initializeData fills expectedAbsNames and inputTestModel
 * with four connector paths and the ARXML model.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0085_AssemblyConnector_ports_compatible21 extends TestcaseImpl {

	public Test_SWVR0085_AssemblyConnector_ports_compatible21() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0085_rule_AssemblyConnector_ports_compatible.autosar21.swcomponent.composition.AssemblyConnectorPrototype_21",
				"Software Component/Composition and Interfaces",
				"", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Two connectors come from compositionTypeCS and two from composition_SR. In each group,
		// only the connectors prefixed ac3 and ac4 are listed.
		expectedAbsNames.add("/rootPackage85/compositionTypeCS/ac3_Server_CS1_Client1_CS2");
		expectedAbsNames.add("/rootPackage85/compositionTypeCS/ac4_Server_CS1_Client4_CS2");
		expectedAbsNames.add("/rootPackage85/composition_SR/ac3_Sender_Receiver1_SR2");
		expectedAbsNames.add("/rootPackage85/composition_SR/ac4_Sender_Receiver4_SR2");
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0085_AssemblyConnector_PortCompatible21.arxml";
	}
}
