/*
 * Sets up the validation test for rule SWVR0068 on SenderReceiverInterface_3x elements.
 * initializeData names two interfaces and the ARXML model through the inherited expectedAbsNames
 * and inputTestModel fields.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0068_rule_SenderReceiverInterface extends TestcaseImpl {
	public Test_SWVR0068_rule_SenderReceiverInterface() {
		
	
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0068_rule_SenderReceiverInterface_contain_at_least_one_DataElement_ModeGroup.autosar3x.swcomponent.portinterface.SenderReceiverInterface_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
				);
	
	}

	protected void initializeData() throws Exception {
		
		 expectedAbsNames = new ArrayList<>();
		 
		 // The interfaces sit directly under the root package, so these paths have just two
		 // segments, and only SR2 and SR4 are listed.
		 expectedAbsNames.add("/rootPackage68/SR2");
		 expectedAbsNames.add("/rootPackage68/SR4");
		  
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0068_rule_SenderReceiverInterface.arxml";
	}	
	
	 

}
