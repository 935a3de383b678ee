/*
 * Sets up the validation test for rule SWVR0053. Although the class name mentions WaitPoint, the
 * identifier ends in RunnableEntity_3x, and initializeData lists runnables rather than wait
 * points, along with the ARXML model.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0053_rule_RunnableEntity_WaitPoint_associateNotAllowed extends TestcaseImpl {
	public Test_SWVR0053_rule_RunnableEntity_WaitPoint_associateNotAllowed() {
			
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0053_rule_RunnableEntity_WaitPoint_associateNotAllowed_DataReceivedEvent_ifHasDataElementPrototype_withAttribute_isQueued_notSet.autosar3x.swcomponent.swcinternalbehavior.RunnableEntity_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
				);
		
	}
		
	protected void initializeData() throws Exception {
		
		 expectedAbsNames = new ArrayList<>();
		 
		 // The entries stop at the runnable level, one segment below IB_1, unlike the wait point
		 // paths of SWVR0052.
		 expectedAbsNames.add("/rootPackage53/IB_1/RunEntity1");
		 expectedAbsNames.add("/rootPackage53/IB_1/RunEntity3");
		  
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0053_rule_RunnableEntity_WaitPoint_associateNotAllowed.arxml";
	}
}
