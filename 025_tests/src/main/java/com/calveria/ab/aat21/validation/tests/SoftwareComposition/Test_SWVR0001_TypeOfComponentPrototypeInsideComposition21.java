/*
 * Test case for the SWVR0001 CompositionType_21 rule class; the constructor joins three literals
 * into its qualified name, and initializeData points at one composition .arxml model and lists
 * composition types A and B under /rootPackage01 as expected.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0001_TypeOfComponentPrototypeInsideComposition21 extends  TestcaseImpl{
	

	public  Test_SWVR0001_TypeOfComponentPrototypeInsideComposition21(){
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".SWVR0001_rule_CompositionType_noProtoOfSameType"+
	     		 ".autosar21.swcomponent.composition.CompositionType_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		this.expectedAbsNames.add("/rootPackage01/CompositionType_A");
		this.expectedAbsNames.add("/rootPackage01/CompositionType_B");
		// The folder literal ends with a slash, so the concatenation forms one resource path.
		this.inputTestModel = "/input/swcomponenttemplate/composition/"+
			     		 "SWVR0001_TypeOfComponentPrototypeInComposition.arxml";
	}
}
