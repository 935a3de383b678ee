/*
 * Sets up the validation test for rule SWVR0052, whose identifier ends in WaitPoint_3x.
 * initializeData lists three wait points of one runnable and the ARXML model file in the inherited
 * expectedAbsNames and inputTestModel fields.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0052_rule_RunnableEntity_WaitPoint_connectNotAllowed extends TestcaseImpl {
	public Test_SWVR0052_rule_RunnableEntity_WaitPoint_connectNotAllowed() {
			
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0052_rule_RunnableEntity_WaitPoint_connectNotAllowed_OperationInvokedEvent_ModeSwitchEvent_TimingEvent.autosar3x.swcomponent.swcinternalbehavior.rteevents.WaitPoint_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
				);
		
	}
		
	protected void initializeData() throws Exception {
		
		 expectedAbsNames = new ArrayList<>();
		 
		 // These paths run through IB_1 rather than the IB_2 used by SWVR0043 to SWVR0049, and all
		 // of them sit under RunEntity11.
		 expectedAbsNames.add("/rootPackage52/IB_1/RunEntity11/waitPoint10");
		 expectedAbsNames.add("/rootPackage52/IB_1/RunEntity11/waitPoint11");
		 expectedAbsNames.add("/rootPackage52/IB_1/RunEntity11/waitPoint12");
		  
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0052_rule_RunnableEntity_WaitPoint_connectNotAllowed.arxml";
	}
}
