/*
 * Defines the validation test case for the DataWriteAccess rule named in the constructor string.
 * initializeData supplies the expected element paths and the ARXML model file through fields
 * inherited from TestcaseImpl.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0048_DataWriteAccess_only_reference_DataElementPrototype extends TestcaseImpl {

	public Test_SWVR0048_DataWriteAccess_only_reference_DataElementPrototype() {
		// Apart from the rule identifier, the arguments are the same as in the other test classes
		// here: the same category text, an empty string and 4.
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0048_rule_DataWriteAccess_only_reference_DataElementPrototype_belong_SenderReceiverInterface_same_AtomicSoftwareComponentType.autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess_21",
				"Software Component/Composition and Interfaces",
				"", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackage48/IB_2/RunEntity21/dataWriteAccess12");
		expectedAbsNames.add("/rootPackage48/IB_2/RunEntity21/dataWriteAccess14");
		expectedAbsNames.add("/rootPackage48/IB_2/RunEntity22/dataWriteAccess13");
		expectedAbsNames.add("/rootPackage48/IB_2/RunEntity22/dataWriteAccess11");
		inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0048_DataWriteAccess_DataElementPrototype21.arxml";
	}
}
