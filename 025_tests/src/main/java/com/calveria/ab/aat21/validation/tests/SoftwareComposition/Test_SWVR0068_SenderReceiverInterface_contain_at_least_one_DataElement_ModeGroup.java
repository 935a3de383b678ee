/*
 * Sets up the test case for the SenderReceiverInterface containment rule. It expects two interface
 * paths and loads an ARXML model from the interfaces folder instead of internalBehavior.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0068_SenderReceiverInterface_contain_at_least_one_DataElement_ModeGroup extends TestcaseImpl {

	public Test_SWVR0068_SenderReceiverInterface_contain_at_least_one_DataElement_ModeGroup() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0068_rule_SenderReceiverInterface_contain_at_least_one_DataElement_ModeGroup.autosar21.swcomponent.portinterface.SenderReceiverInterface_21",
				"Software Component/Composition and Interfaces",
				"", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();

		// These entries name interfaces SR2 and SR4 directly under rootPackage68, rather than
		// elements nested inside an internal behaviour.
		expectedAbsNames.add("/rootPackage68/SR2");
		expectedAbsNames.add("/rootPackage68/SR4");

		inputTestModel = "/input/swcomponenttemplate/interfaces/SWVR0068_SenderReceiver_Containment21.arxml";
	}
}
