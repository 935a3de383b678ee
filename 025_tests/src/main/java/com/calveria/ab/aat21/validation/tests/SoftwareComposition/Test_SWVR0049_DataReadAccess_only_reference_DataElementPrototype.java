/*
 * Configures the test case for the DataReadAccess rule whose script identifier is passed to the
 * superclass. initializeData sets three expected paths and one ARXML input model.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0049_DataReadAccess_only_reference_DataElementPrototype extends TestcaseImpl {

	public Test_SWVR0049_DataReadAccess_only_reference_DataElementPrototype() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0049_rule_DataReadAccess_refer_DataElementPrototype_of_SenderReceiverInterface_of_its_AtomicSoftwareComponentType.autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess_21",
				"Software Component/Composition and Interfaces",
				"", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		// Three paths are listed, two under RunEntity21 and one under RunEntity22, in neither name
		// order nor number order.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackage49/IB_2/RunEntity21/dataReadAccess13");
		expectedAbsNames.add("/rootPackage49/IB_2/RunEntity21/dataReadAccess11");
		expectedAbsNames.add("/rootPackage49/IB_2/RunEntity22/dataReadAccess12");
		inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0049_DataReadAccess_DataElementPrototype21.arxml";
	}
}
