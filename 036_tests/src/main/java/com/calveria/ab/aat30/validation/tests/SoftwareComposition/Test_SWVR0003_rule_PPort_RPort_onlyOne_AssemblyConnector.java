/*
 * Configures a TestcaseImpl subclass with the SWVR0003 rule script on composition types;
 * initializeData sets two expected composition paths under /rootPackage03 and one ARXML input
 * model path.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0003_rule_PPort_RPort_onlyOne_AssemblyConnector extends TestcaseImpl 
{

	public Test_SWVR0003_rule_PPort_RPort_onlyOne_AssemblyConnector() 
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0003_rule_PPort_RPort_onlyOne_AssemblyConnector.autosar3x.swcomponent.composition.CompositionType_3x",
				  "Software Component/Composition and Interfaces", "", 4);
	}

	@Override
	protected void initializeData() throws Exception 
	{
		expectedAbsNames = new ArrayList<String>();
		// Both expected paths name composition-type elements, the same kind of element that the
		// rule class CompositionType_3x is named for.
		expectedAbsNames.add("/rootPackage03/compositionType1");
		expectedAbsNames.add("/rootPackage03/compositionType2");
		
		
		
		
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0003_rule_PPort_RPort_onlyOne_AssemblyConnector.arxml";
	}

}
