/*
 * Sets up the validation test for rule SWVR0054 on RunnableEntity_3x elements and registers the
 * rule identifier and category with TestcaseImpl. initializeData names two runnables of IB_1 and
 * the ARXML model.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0054_RunnableEntity_triggeredBy_an_OperationInvokedEvent extends TestcaseImpl {
	public Test_SWVR0054_RunnableEntity_triggeredBy_an_OperationInvokedEvent() {

		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0054_rule_RunnableEntity_triggeredBy_an_OperationInvokedEvent_canOnlyBeTriggeredByOtherCompatible_OperationInvokedEvent.autosar3x.swcomponent.swcinternalbehavior.RunnableEntity_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
		);
	 
	}

	protected void initializeData() throws Exception {
		
		 expectedAbsNames = new ArrayList<>();
		 
		 // The names follow the same layout as in SWVR0053, with runnables directly under IB_1,
		 // but they come from rootPackage54 in a separate model file.
		 expectedAbsNames.add("/rootPackage54/IB_1/RunEntity2");
		 expectedAbsNames.add("/rootPackage54/IB_1/RunEntity4");
		  
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0054_RunnableEntity_triggeredBy_an_OperationInvokedEvent.arxml";
	}
}
