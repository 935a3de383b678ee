/*
 * Configures a TestcaseImpl subclass with a runnable-entity rule script; initializeData sets two
 * expected runnable paths under /Root/ATM_IB and one ARXML input model path.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_Calveria_MandatorySymbol extends TestcaseImpl 
{

	public Test_Calveria_MandatorySymbol() 
	{
		// This rule class name differs from the one in the UniquenessOfSymbol test only in one
		// segment, cedric2b here where that test uses cedric2a.
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.cedric2b.autosar3x.swcomponent.swcinternalbehavior.RunnableEntity_3x",
				  "Software Component/Composition and Interfaces", "", 4);
	}

	@Override
	protected void initializeData() throws Exception 
	{
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ATM_IB/Run1");
		expectedAbsNames.add("/Root/ATM_IB/Run2");
		
		inputTestModel = "/input/swcomponenttemplate/composition/Calveria_MandatorySymbol.arxml";
	}

}
