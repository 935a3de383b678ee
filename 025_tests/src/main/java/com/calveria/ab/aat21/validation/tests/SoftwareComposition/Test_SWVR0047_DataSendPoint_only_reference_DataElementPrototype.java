/*
 * Sets up one validation test case: the constructor binds it to a rule script and a category, and
 * initializeData fills the inherited fields expectedAbsNames and inputTestModel with four element
 * paths and an ARXML model path.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0047_DataSendPoint_only_reference_DataElementPrototype extends TestcaseImpl {

	public Test_SWVR0047_DataSendPoint_only_reference_DataElementPrototype() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0047_rule_DataSendPoint_only_reference_DataElementPrototype_belong_SenderReceiverInterface_same_AtomicSoftwareComponentType.autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint_21",
				"Software Component/Composition and Interfaces",
				"", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		// Each call assigns a fresh list, replacing any earlier value. All four paths sit under
		// RunEntity21 and RunEntity22 of IB_2.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackage47/IB_2/RunEntity21/dataSendPoint_unqueued2");
		expectedAbsNames.add("/rootPackage47/IB_2/RunEntity21/dataSendPoint_queued2");
		expectedAbsNames.add("/rootPackage47/IB_2/RunEntity22/dataSendPoint_unqueued1");
		expectedAbsNames.add("/rootPackage47/IB_2/RunEntity22/dataSendPoint_queued1");
		inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0047_DataSendPoint_DataElementPrototype21.arxml";
	}
}
