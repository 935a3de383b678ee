/*
 * Sets up the validation test for rule SWVR0047 on DataSendPoint_3x elements. The constructor
 * registers the rule identifier and category with TestcaseImpl, and initializeData supplies four
 * send point paths and the ARXML model.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0047_rule_DataSendPoint_only_reference extends TestcaseImpl {
	public Test_SWVR0047_rule_DataSendPoint_only_reference() {
		
	
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0047_rule_DataSendPoint_only_reference_DataElementPrototype_belong_SenderReceiverInterface_same_AtomicSoftwareComponentType.autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
				);
	
	}

	protected void initializeData() throws Exception {
		
		 expectedAbsNames = new ArrayList<>();
		 
		 // RunEntity21 and RunEntity22 each contribute one queued and one unqueued send point,
		 // four entries in all.
		 expectedAbsNames.add("/rootPackage47/IB_2/RunEntity21/dataSendPoint_unqueued2");
		 expectedAbsNames.add("/rootPackage47/IB_2/RunEntity21/dataSendPoint_queued2");
		 expectedAbsNames.add("/rootPackage47/IB_2/RunEntity22/dataSendPoint_unqueued1");
		 expectedAbsNames.add("/rootPackage47/IB_2/RunEntity22/dataSendPoint_queued1");
		  
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0047_rule_DataSendPoint_only_reference.arxml";
	}
}
