/*
 * Configures a TestcaseImpl subclass with the SWVR0002 composition-type rule script;
 * initializeData sets two expected composition paths under /rootPackage02 and one ARXML input
 * model path.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0002_rule_CompositionType_noCompositionTypesInclusionMutually extends TestcaseImpl 
{

	public Test_SWVR0002_rule_CompositionType_noCompositionTypesInclusionMutually() 
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0002_rule_CompositionType_noCompositionTypesInclusionMutually.autosar3x.swcomponent.composition.CompositionType_3x",
				  "Software Component/Composition and Interfaces", "", 4);
	}

	@Override
	protected void initializeData() throws Exception 
	{
		expectedAbsNames = new ArrayList<String>();
		// Both expected names start with a lowercase compositionType, unlike the capitalised
		// CompositionType names in the SWVR0001 test.
		expectedAbsNames.add("/rootPackage02/compositionType_A");
		expectedAbsNames.add("/rootPackage02/compositionType_B");
		
		
		
		
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0002_rule_CompositionType_noCompositionTypesInclusionMutually.arxml";
	}

}
