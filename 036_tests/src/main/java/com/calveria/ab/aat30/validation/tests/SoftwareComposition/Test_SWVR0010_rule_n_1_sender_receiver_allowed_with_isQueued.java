/*
 * Configures a TestcaseImpl subclass with the SWVR0010 rule script, whose class is
 * ConnectorPrototype_3x; initializeData sets two expected connector paths and one ARXML input
 * model path.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued extends TestcaseImpl 
{

	public Test_SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued() 
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued.autosar3x.swcomponent.composition.ConnectorPrototype_3x",
				  "Software Component/Composition and Interfaces", "", 4);
	}

	@Override
	protected void initializeData() throws Exception 
	{
		expectedAbsNames = new ArrayList<String>();
		// The two connector names differ in form, Connect2 against Connector1, and Connect2 comes
		// first in the list.
		expectedAbsNames.add("/Root/Composition/Connect2");
		expectedAbsNames.add("/Root/Composition/Connector1");
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued.arxml";
	}

}
