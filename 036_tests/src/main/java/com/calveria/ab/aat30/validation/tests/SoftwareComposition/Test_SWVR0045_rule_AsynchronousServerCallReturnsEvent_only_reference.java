/*
 * Sets up the validation test for rule SWVR0045 on AsynchronousServerCallReturnsEvent_3x elements.
 * The superclass receives the rule identifier, the category, an empty string and 4. initializeData
 * names two return events under /rootPackage45/IB_2 and the ARXML file they come from.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0045_rule_AsynchronousServerCallReturnsEvent_only_reference extends TestcaseImpl {
	public Test_SWVR0045_rule_AsynchronousServerCallReturnsEvent_only_reference() {
		
	
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0045_rule_AsynchronousServerCallReturnsEvent_only_reference_AsynchronousServerCallPoint_same_InternalBehavior.autosar3x.swcomponent.swcinternalbehavior.rteevents.AsynchronousServerCallReturnsEvent_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
				);
	
	}

	protected void initializeData() throws Exception {
		
		 expectedAbsNames = new ArrayList<>();
		 
		 expectedAbsNames.add("/rootPackage45/IB_2/asServerCallReturnEvent1");
		 expectedAbsNames.add("/rootPackage45/IB_2/asServerCallReturnEvent2");
		  
		 // Like its neighbours, this test takes its model from
		 // /input/swcomponenttemplate/composition, in a file named after the rule.
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0045_rule_AsynchronousServerCallReturnsEvent_only_reference.arxml";
	}
}
