/*
 * Configures the test case for the unqueued receiver com spec rule. It shares its ARXML model and
 * its rootPackage73_74 paths with the SWVR0074 test, and the indices the two tests list complement
 * each other.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0073_DataReceiverComSpec_only_associate_DataElementPrototype_not_isQueued21 extends TestcaseImpl {

	public Test_SWVR0073_DataReceiverComSpec_only_associate_DataElementPrototype_not_isQueued21() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0073_rule_DataReceiverComSpec_only_associate_DataElementPrototype_not_isQueued.autosar21.swcomponent.communication.UnqueuedReceiverComSpec_21",
				"Software Component/Composition and Interfaces",
				"", 4);

	}

	@Override
	protected void initializeData() throws Exception {

		expectedAbsNames = new ArrayList<String>();

		// No com spec path appears in both tests. This list has SR2 index 1, SR3 index 0 and SR1
		// indices 0 and 2, while SWVR0074 lists SR2 index 0, SR3 index 1 and SR1 index 1.
		expectedAbsNames.add("/rootPackage73_74/Atomic_Receiver_SR2/RP_SR2/@requiredComSpecs.1");
		expectedAbsNames.add("/rootPackage73_74/Atomic_Receiver_SR3/RP_SR3/@requiredComSpecs.0");
		expectedAbsNames.add("/rootPackage73_74/Atomic_Receiver_SR1/RP_SR1/@requiredComSpecs.0");
		expectedAbsNames.add("/rootPackage73_74/Atomic_Receiver_SR1/RP_SR1/@requiredComSpecs.2");

		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0073_74_Receiver_ComSpec_DataElement21.arxml";
	}

}
