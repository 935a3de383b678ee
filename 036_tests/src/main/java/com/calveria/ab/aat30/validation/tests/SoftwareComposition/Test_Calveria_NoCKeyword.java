/*
 * Configures a TestcaseImpl subclass with an Identifiable rule script; initializeData sets two
 * expected paths, both ending in char, and one ARXML input model path.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_Calveria_NoCKeyword extends TestcaseImpl 
{

	public Test_Calveria_NoCKeyword() 
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.noCKeyword.autosar3x.genericstructure.infrastructure.identifiable.Identifiable_3x",
				  "Software Component/Composition and Interfaces", "", 4);
	}

	@Override
	protected void initializeData() throws Exception 
	{
		expectedAbsNames = new ArrayList<String>();
		// The two entries share the last segment char but sit at different depths, one under
		// /Root/ATM_IB and one directly under /Root.
		expectedAbsNames.add("/Root/ATM_IB/char");
		expectedAbsNames.add("/Root/char");
		
		
		
		inputTestModel = "/input/swcomponenttemplate/composition/Calveria_NoCKeyword.arxml";
	}

}
