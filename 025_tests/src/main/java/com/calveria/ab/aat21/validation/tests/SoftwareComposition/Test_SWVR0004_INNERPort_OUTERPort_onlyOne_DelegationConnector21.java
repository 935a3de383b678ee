/*
 * Test case for the SWVR0004 CompositionType_21 rule class; initializeData expects
 * compositionType1 and compositionType2 under /rootPackage04, the same local names as in SWVR0003
 * but in another package, from the delegation-connector model it names.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0004_INNERPort_OUTERPort_onlyOne_DelegationConnector21 extends  TestcaseImpl{
	

	public  Test_SWVR0004_INNERPort_OUTERPort_onlyOne_DelegationConnector21(){
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".SWVR0004_rule_INNERPort_OUTERPort_onlyOne_DelegationConnector"+
	     		 ".autosar21.swcomponent.composition.CompositionType_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		this.expectedAbsNames.add("/rootPackage04/compositionType1");
		this.expectedAbsNames.add("/rootPackage04/compositionType2");
		// Folder and file literals join at the slash into a single path under
		// /input/swcomponenttemplate/composition/.
		this.inputTestModel = "/input/swcomponenttemplate/composition/"+
			     		 "SWVR0004_INNERPort_OUTERPort_onlyOne_DelegationConnector21.arxml";
	}
}
