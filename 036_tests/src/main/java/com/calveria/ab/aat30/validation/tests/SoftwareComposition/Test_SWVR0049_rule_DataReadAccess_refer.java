/*
 * Sets up the validation test for rule SWVR0049 on DataReadAccess_3x elements. initializeData
 * names three read accesses and the ARXML model in the fields inherited from TestcaseImpl.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0049_rule_DataReadAccess_refer extends TestcaseImpl {
	public Test_SWVR0049_rule_DataReadAccess_refer() {
		
	
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0049_rule_DataReadAccess_refer_DataElementPrototype_of_SenderReceiverInterface_of_its_AtomicSoftwareComponentType.autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReadAccess_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
				);
	
	}

	protected void initializeData() throws Exception {
		
		 expectedAbsNames = new ArrayList<>();
		 
		 // Two entries come from RunEntity21 and one from RunEntity22, and the suffixes 11 to 13
		 // are not listed in numeric order.
		 expectedAbsNames.add("/rootPackage49/IB_2/RunEntity21/dataReadAccess13");
		 expectedAbsNames.add("/rootPackage49/IB_2/RunEntity21/dataReadAccess11");
		 expectedAbsNames.add("/rootPackage49/IB_2/RunEntity22/dataReadAccess12");

		  
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0049_rule_DataReadAccess_refer.arxml";
	}
}
