/*
 * Test case for the SWVR0006 AssemblyConnectorPrototype_21 rule class; initializeData expects four
 * assembly connectors, one in each of compositionType_highlevel1 to 4 under /rootPackage06, and
 * names the scope-of-assembly-connector model.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0006_AssemblyConnector_PPort_RPort_atSameLevel21 extends  TestcaseImpl{
	

	public  Test_SWVR0006_AssemblyConnector_PPort_RPort_atSameLevel21(){
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".SWVR0006_rule_AssemblyConnector_PPort_RPort_atSameLevel"+
	     		 ".autosar21.swcomponent.composition.AssemblyConnectorPrototype_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		// Each path is package, composition type, then connector name.
		this.expectedAbsNames.add("/rootPackage06/compositionType_highlevel1/ac1_compositionPPatomicCRP1");
		this.expectedAbsNames.add("/rootPackage06/compositionType_highlevel4/ac4_compositionPPatomicCRP1");

		// Unlike the other three, this connector name has no trailing 1, and the entries are not
		// listed in highlevel order but as 1, 4, 2, 3.
		this.expectedAbsNames.add("/rootPackage06/compositionType_highlevel2/ac2_compositionPPatomicCRP");
		this.expectedAbsNames.add("/rootPackage06/compositionType_highlevel3/ac3_compositionPPatomicCRP1");
		
		this.inputTestModel = "/input/swcomponenttemplate/composition/"+
			     		 "SWVR0006_Scope_of_Assembly_Connector21.arxml";
	}
}
