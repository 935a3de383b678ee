/*
 * Test case for the SWVR0011 CompositionType_21 rule class; initializeData expects two composition
 * types under /rootPackage11 and names the SWVR0011_ClientServer_1_n21.arxml model.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0011_n_1_client_server_not_allowed21 extends  TestcaseImpl{
	

	public  Test_SWVR0011_n_1_client_server_not_allowed21(){
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".SWVR0011_rule_n_1_client_server_not_allowed"+
	     		 ".autosar21.swcomponent.composition.CompositionType_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		this.expectedAbsNames.add("/rootPackage11/compositionTypeA");
		// The second name is compositionB, not compositionTypeB, so the two entries do not follow
		// one naming pattern.
		this.expectedAbsNames.add("/rootPackage11/compositionB");
		
		this.inputTestModel = "/input/swcomponenttemplate/composition/"+
			     		 "SWVR0011_ClientServer_1_n21.arxml";
	}
}
