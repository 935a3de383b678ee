/*
 * Sets up the validation test for SenderReceiverConnectorComSpec_3x elements. The identifier
 * passed to TestcaseImpl names rule SWVR0069a, and initializeData lists a single connector com
 * spec and the ARXML model.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0069_SenderReceiverConnectorComSpecs_constraints21 extends TestcaseImpl {
	public Test_SWVR0069_SenderReceiverConnectorComSpecs_constraints21() {
	
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0069a_rule_SenderReceiverConnectorComSpecs_constraints.autosar3x.swcomponent.communication.SenderReceiverConnectorComSpec_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
				);
	
	}

	protected void initializeData() throws Exception {
		
		 expectedAbsNames = new ArrayList<>();
		 
		 // The final @connectorComSpecs.0 segment selects the element at index 0 of the
		 // connector's connectorComSpecs list rather than by name.
		 expectedAbsNames.add("/rootPackage69/compositionType/ac1_atomicBPP1atomicARP1/@connectorComSpecs.0");
		  
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0069_SRConnectorComSpec_DataElement21.arxml";
	}	
 

}
