/*
 * Sets up the validation test for rule SWVR0048 on DataWriteAccess_3x elements. It passes the rule
 * identifier and category to TestcaseImpl and fills expectedAbsNames and inputTestModel in
 * initializeData.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0048_rule_DataWriteAccess_only_reference extends TestcaseImpl {
	public Test_SWVR0048_rule_DataWriteAccess_only_reference() {
		
	
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0048_rule_DataWriteAccess_only_reference_DataElementPrototype_belong_SenderReceiverInterface_same_AtomicSoftwareComponentType.autosar3x.swcomponent.swcinternalbehavior.dataelements.DataWriteAccess_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
				);
	
	}

	protected void initializeData() throws Exception {
		
		 expectedAbsNames = new ArrayList<>();
		 
		 // There are four write accesses, two per runnable, and the numeric suffixes 11 to 14 are
		 // grouped by runnable rather than listed in numeric order.
		 expectedAbsNames.add("/rootPackage48/IB_2/RunEntity21/dataWriteAccess12");
		 expectedAbsNames.add("/rootPackage48/IB_2/RunEntity21/dataWriteAccess14");
		 expectedAbsNames.add("/rootPackage48/IB_2/RunEntity22/dataWriteAccess13");
		 expectedAbsNames.add("/rootPackage48/IB_2/RunEntity22/dataWriteAccess11");
		  
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0048_rule_DataWriteAccess_only_reference.arxml";
	}
}
