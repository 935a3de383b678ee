/*
 * Configures a TestcaseImpl subclass with the SWVR0011 rule script on composition types;
 * initializeData sets two expected composition paths under /rootPackage11 and one ARXML input
 * model path.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0011_rule_n_1_client_server_not_allowed extends TestcaseImpl 
{

	public Test_SWVR0011_rule_n_1_client_server_not_allowed() 
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0011_rule_n_1_client_server_not_allowed.autosar3x.swcomponent.composition.CompositionType_3x",
				  "Software Component/Composition and Interfaces", "", 4);
	}

	@Override
	protected void initializeData() throws Exception 
	{
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackage11/compositionTypeA");
		// The second name is compositionB, which lacks the Type segment that compositionTypeA has.
		expectedAbsNames.add("/rootPackage11/compositionB");
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0011_rule_n_1_client_server_not_allowed.arxml";
	}

}
