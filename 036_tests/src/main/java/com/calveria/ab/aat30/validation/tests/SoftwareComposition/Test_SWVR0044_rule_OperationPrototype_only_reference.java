/*
 * Sets up the validation test for rule SWVR0044, whose identifier ends in
 * OperationInvokedEvent_3x. initializeData lists two OperationInvokedEvents under
 * /rootPackage44/IB_2 in expectedAbsNames and points inputTestModel at the matching ARXML file.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0044_rule_OperationPrototype_only_reference extends TestcaseImpl {
	public Test_SWVR0044_rule_OperationPrototype_only_reference() {
		
	
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0044_rule_OperationPrototype_only_reference_OperationInvokedEvent_belong_ClientServerInterface_same_AtomicSoftwareComponentType.autosar3x.swcomponent.swcinternalbehavior.rteevents.OperationInvokedEvent_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
				);
	
	}

	protected void initializeData() throws Exception {
		
		 expectedAbsNames = new ArrayList<>();
		 
		 expectedAbsNames.add("/rootPackage44/IB_2/operationInvokedEvent1");
		 // This entry starts with a capital O, unlike the one above, and both strings are kept
		 // exactly as written.
		 expectedAbsNames.add("/rootPackage44/IB_2/OperationInvokedEvent2");
		  
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0044_rule_OperationPrototype_only_reference.arxml";
	}	
}
