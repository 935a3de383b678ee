/*
 * Configures a TestcaseImpl subclass with the SWVR0007 delegation-connector rule script;
 * initializeData sets two expected connector paths and one ARXML input model path.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0007_rule_DelegationConnector_INNERPort_OUTERPort_hasSameDirection extends TestcaseImpl 
{

	public Test_SWVR0007_rule_DelegationConnector_INNERPort_OUTERPort_hasSameDirection() 
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0007_rule_DelegationConnector_INNERPort_OUTERPort_hasSameDirection.autosar3x.swcomponent.composition.DelegationConnectorPrototype_3x",
				  "Software Component/Composition and Interfaces", "", 4);
	}

	@Override
	protected void initializeData() throws Exception 
	{
		expectedAbsNames = new ArrayList<String>();
		// Both connectors sit in the same composition, and their names differ only in dc21 versus
		// dc22.
		expectedAbsNames.add("/rootPackage07/compositionType/dc21_RP_atomicB_PP1");
		expectedAbsNames.add("/rootPackage07/compositionType/dc22_RP_atomicB_PP1");
		
		
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0007_rule_DelegationConnector_INNERPort_OUTERPort_hasSameDirection.arxml";
	}

}
