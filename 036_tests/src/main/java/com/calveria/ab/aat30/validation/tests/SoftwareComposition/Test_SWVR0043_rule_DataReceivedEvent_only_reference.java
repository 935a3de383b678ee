/*
 * Sets up the validation test for rule SWVR0043. The constructor passes the rule identifier, the
 * category label, an empty string and 4 to TestcaseImpl. initializeData then fills the inherited
 * fields expectedAbsNames and inputTestModel with two event paths and the ARXML model to load.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0043_rule_DataReceivedEvent_only_reference extends TestcaseImpl {
	public Test_SWVR0043_rule_DataReceivedEvent_only_reference() {
		
	
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0043_rule_DataReceivedEvent_only_reference_DataElementPrototype_belong_SenderReceiverInterface_same_AtomicSoftwareComponentType.autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceivedEvent_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
				);
	
	}

	protected void initializeData() throws Exception {
		
		 // A new list replaces any earlier one, so repeated calls never accumulate entries.
		 expectedAbsNames = new ArrayList<>();
		 
		 expectedAbsNames.add("/rootPackage43/IB_2/dataReceivedEvent1");
		 expectedAbsNames.add("/rootPackage43/IB_2/dataReceivedEvent2");
		  
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0043_rule_DataReceivedEvent_only_reference.arxml";
	}	
 

}
