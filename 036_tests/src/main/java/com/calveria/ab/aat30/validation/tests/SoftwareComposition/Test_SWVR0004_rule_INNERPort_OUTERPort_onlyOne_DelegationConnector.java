/*
 * Configures a TestcaseImpl subclass with the SWVR0004 rule script on composition types;
 * initializeData sets two expected composition paths under /rootPackage04 and one ARXML input
 * model path.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0004_rule_INNERPort_OUTERPort_onlyOne_DelegationConnector extends TestcaseImpl 
{

	public Test_SWVR0004_rule_INNERPort_OUTERPort_onlyOne_DelegationConnector() 
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0004_rule_INNERPort_OUTERPort_onlyOne_DelegationConnector.autosar3x.swcomponent.composition.CompositionType_3x",
				  "Software Component/Composition and Interfaces", "", 4);
	}

	@Override
	protected void initializeData() throws Exception 
	{
		expectedAbsNames = new ArrayList<String>();
		
		// These names match the ones in the SWVR0003 test except for the package segment,
		// rootPackage04 in place of rootPackage03.
		expectedAbsNames.add("/rootPackage04/compositionType1");
		expectedAbsNames.add("/rootPackage04/compositionType2");
		
		
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0004_rule_INNERPort_OUTERPort_onlyOne_DelegationConnector.arxml";
	}

}
