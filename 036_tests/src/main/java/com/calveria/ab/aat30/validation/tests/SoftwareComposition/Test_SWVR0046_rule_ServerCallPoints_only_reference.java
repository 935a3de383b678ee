/*
 * Sets up the validation test for rule SWVR0046, which targets ServerCallPoint_3x elements.
 * initializeData names two call points and the ARXML model file in the inherited fields
 * expectedAbsNames and inputTestModel.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0046_rule_ServerCallPoints_only_reference extends TestcaseImpl {
	public Test_SWVR0046_rule_ServerCallPoints_only_reference() {
		
	
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0046_rule_ServerCallPoints_only_reference_OperationPrototypes_belong_ClientServerInterface_same_AtomicSoftwareComponentType.autosar3x.swcomponent.swcinternalbehavior.servercall.ServerCallPoint_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
				);
	
	}

	protected void initializeData() throws Exception {
		
		 expectedAbsNames = new ArrayList<>();
		 
		 // Unlike the event paths of SWVR0043 to SWVR0045, these paths go one level deeper,
		 // through the runnable RunEntity22 inside IB_2.
		 expectedAbsNames.add("/rootPackage46/IB_2/RunEntity22/asServerCallPoint1");
		 expectedAbsNames.add("/rootPackage46/IB_2/RunEntity22/asServerCallPoint2");
		  
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0046_rule_ServerCallPoints_only_reference.arxml";
	}
}
