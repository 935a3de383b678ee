/*
 * Configures a TestcaseImpl subclass with the SWVR0008 delegation-connector rule script;
 * initializeData sets five expected connector paths in one composition and one ARXML input model
 * path.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0008_rule_DelegationConnector_INNERPort_OUTERPort_directlyConnectedVia extends TestcaseImpl 
{

	public Test_SWVR0008_rule_DelegationConnector_INNERPort_OUTERPort_directlyConnectedVia() 
	{
		// The package segment of the rule class is longer than this test's class name, adding
		// _CompositionType_ComponentPrototype_relationship, so the rule class name can't be built
		// from the test name alone.
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0008_rule_DelegationConnector_INNERPort_OUTERPort_directlyConnectedVia_CompositionType_ComponentPrototype_relationship.autosar3x.swcomponent.composition.DelegationConnectorPrototype_3x",
				  "Software Component/Composition and Interfaces", "", 4);
	}

	@Override
	protected void initializeData() throws Exception 
	{
		expectedAbsNames = new ArrayList<String>();
		// All five connectors are in compositionType_highlevel, and the list runs dc1, dc3, dc4,
		// dc5, dc6 with no dc2 entry.
		expectedAbsNames.add("/rootPackage08/compositionType_highlevel/dc1_RP_atomicB_PP1");
		expectedAbsNames.add("/rootPackage08/compositionType_highlevel/dc3_RP_atomicA_RP1");
		expectedAbsNames.add("/rootPackage08/compositionType_highlevel/dc4_RP_atomicA_RP");
		expectedAbsNames.add("/rootPackage08/compositionType_highlevel/dc5_RP_atomicB_PP");
		expectedAbsNames.add("/rootPackage08/compositionType_highlevel/dc6_PP_atomicB_PP");
		
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0008_rule_DelegationConnector_INNERPort_OUTERPort_directlyConnectedVia.arxml";
	}

}
