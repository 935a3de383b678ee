/*
 * Sets up the validation test for rule SWVR0055. Although it shares a class-name suffix with
 * SWVR0052, its identifier targets RunnableEntity_3x, so initializeData lists two runnables and
 * the ARXML model to load.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0055_rule_RunnableEntity_WaitPoint_connectNotAllowed extends TestcaseImpl {
	public Test_SWVR0055_rule_RunnableEntity_WaitPoint_connectNotAllowed() {
			
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0055_rule_RunnableEntity_WaitPoint_connectNotAllowed_moreThanOne_RTEEvent.autosar3x.swcomponent.swcinternalbehavior.RunnableEntity_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
				);
		
	}
		
	protected void initializeData() throws Exception {
		
		 expectedAbsNames = new ArrayList<>();
		 
		 // Both entries are runnables of IB_1 in rootPackage55, numbered 1 and 2.
		 expectedAbsNames.add("/rootPackage55/IB_1/RunEntity1");
		 expectedAbsNames.add("/rootPackage55/IB_1/RunEntity2");
		  
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0055_rule_RunnableEntity_WaitPoint_connectNotAllowed.arxml";
	}
}
