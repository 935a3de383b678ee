/*
 * Sets up a validation test case for the RunnableEntity_21 rule class built in the constructor;
 * initializeData names an input .arxml model and two runnable paths under /Root/ATM_IB expected
 * from it, stored in inherited fields.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_Calveria_MandatorySymbol extends  TestcaseImpl{
	

	public  Test_Calveria_MandatorySymbol(){
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".cedric2b.autosar21.swcomponenttemplate.internalbehavior.RunnableEntity_21_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		// A fresh list replaces any earlier value, so after each call the list holds exactly these
		// two entries.
		this.expectedAbsNames = new ArrayList();
		this.expectedAbsNames.add("/Root/ATM_IB/Run1");
		this.expectedAbsNames.add("/Root/ATM_IB/Run2");
		this.inputTestModel = "/input/swcomponentandbehavior/Calveria_MandatorySymbol.arxml";
	}
}
