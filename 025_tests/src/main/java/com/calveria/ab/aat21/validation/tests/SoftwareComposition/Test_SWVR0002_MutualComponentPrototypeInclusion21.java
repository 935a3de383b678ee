/*
 * Test case for the SWVR0002 CompositionType_21 rule class; initializeData lists compositionType_A
 * and compositionType_B under /rootPackage02 as expected and selects the matching composition
 * model.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0002_MutualComponentPrototypeInclusion21 extends  TestcaseImpl{
	

	public  Test_SWVR0002_MutualComponentPrototypeInclusion21(){
		// The rule segment SWVR0002_rule_CompositionType_noCompositionTypesInclusionMutually
		// follows RulesForSoftwareCompositionAndInterface after a dot, and the autosar21 type path
		// then completes the class name.
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".SWVR0002_rule_CompositionType_noCompositionTypesInclusionMutually"+
	     		 ".autosar21.swcomponent.composition.CompositionType_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		this.expectedAbsNames.add("/rootPackage02/compositionType_A");
		this.expectedAbsNames.add("/rootPackage02/compositionType_B");
		this.inputTestModel = "/input/swcomponenttemplate/composition/"+
			     		 "SWVR0002_MutualComponentPrototypeInclusion21.arxml";
	}
}
