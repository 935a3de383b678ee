/*
 * Test case for the Identifiable_21 rule class in the noCKeyword package: the constructor passes
 * the rule's qualified name, a category label, an empty string and 4 to the superclass, and
 * initializeData supplies the model file and the expected paths.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_Calveria_NoCKeyword extends  TestcaseImpl{
	

	public  Test_Calveria_NoCKeyword(){
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".noCKeyword.autosar21.genericstructure.infrastructure.identifiable.Identifiable_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		// Both expected elements are named char, one nested under ATM_IB and one directly under
		// /Root.
		this.expectedAbsNames.add("/Root/ATM_IB/char");
		this.expectedAbsNames.add("/Root/char");
		this.inputTestModel = "/input/swcomponentandbehavior/Calveria_NoCKeyword.arxml";
	}
}
