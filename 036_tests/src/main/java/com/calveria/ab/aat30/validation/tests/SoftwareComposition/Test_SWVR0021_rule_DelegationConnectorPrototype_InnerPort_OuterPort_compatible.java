/*
 * Sets up the test for the delegation connector inner/outer port compatibility rule. The
 * constructor passes the rule's script identifier and category to TestcaseImpl, and the overridden
 * initializeData assigns the two inherited fields, expectedAbsNames and inputTestModel, that make
 * up the test's data.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0021_rule_DelegationConnectorPrototype_InnerPort_OuterPort_compatible extends TestcaseImpl
{	
	public Test_SWVR0021_rule_DelegationConnectorPrototype_InnerPort_OuterPort_compatible()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0021_rule_DelegationConnectorPrototype_InnerPort_OuterPort_compatible.autosar3x.swcomponent.composition.DelegationConnectorPrototype_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		// A new list is assigned on every call, so names from an earlier call are not carried
		// over.
		expectedAbsNames = new ArrayList<String>();
		
		expectedAbsNames.add("/rootPackage21/compositionTypeCS/dc1_Client1_CS2");
		expectedAbsNames.add("/rootPackage21/compositionTypeCS/dc4_Client4_CS2");
		expectedAbsNames.add("/rootPackage21/compositionTypeSR/dc1_RPort2RP_SR2");
		expectedAbsNames.add("/rootPackage21/compositionTypeSR/dc2_RPort2RP_SR2");

		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0021_rule_DelegationConnectorPrototype_InnerPort_OuterPort_compatible.arxml";		
	}
	
	
}
