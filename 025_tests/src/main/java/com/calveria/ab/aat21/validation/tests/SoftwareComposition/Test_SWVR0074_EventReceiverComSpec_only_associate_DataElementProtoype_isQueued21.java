/*
 * Sets up the test case for the queued receiver com spec rule. It reads the same ARXML file as the
 * SWVR0073 test and expects three required com spec paths.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0074_EventReceiverComSpec_only_associate_DataElementProtoype_isQueued21 extends TestcaseImpl {

	public Test_SWVR0074_EventReceiverComSpec_only_associate_DataElementProtoype_isQueued21() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0074_rule_EventReceiverComSpec_only_associate_DataElementProtoype_isQueued.autosar21.swcomponent.communication.QueuedReceiverComSpec_21",
				"Software Component/Composition and Interfaces",
				"", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();

		// The indices here, 0 for SR2, 1 for SR3 and 1 for SR1, are exactly those missing from the
		// SWVR0073 list, so together the two tests name seven com specs.
		expectedAbsNames.add("/rootPackage73_74/Atomic_Receiver_SR2/RP_SR2/@requiredComSpecs.0");
		expectedAbsNames.add("/rootPackage73_74/Atomic_Receiver_SR3/RP_SR3/@requiredComSpecs.1");
		expectedAbsNames.add("/rootPackage73_74/Atomic_Receiver_SR1/RP_SR1/@requiredComSpecs.1");

		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0073_74_Receiver_ComSpec_DataElement21.arxml";
	}


}
