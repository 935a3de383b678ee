/*
 * Configures a TestcaseImpl subclass with the SWVR0009 assembly-connector rule script;
 * initializeData sets two expected connector paths and one ARXML input model path.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0009_rule_AssemblyConnectorPrototype_PPort_and_RPort_sameInterface extends TestcaseImpl 
{

	public Test_SWVR0009_rule_AssemblyConnectorPrototype_PPort_and_RPort_sameInterface() 
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0009_rule_AssemblyConnectorPrototype_PPort_and_RPort_sameInterface.autosar3x.swcomponent.composition.AssemblyConnectorPrototype_3x",
				  "Software Component/Composition and Interfaces", "", 4);
	}

	@Override
	protected void initializeData() throws Exception 
	{
		expectedAbsNames = new ArrayList<String>();
		// Both expected connectors carry the prefix ac1 but name different port pairs, atomicA to
		// atomicC and atomicC to atomicB, so they differ only after ac1.
		expectedAbsNames.add("/rootPackage09/compositionType/ac1_atomicA_PP1_atomicC_RP");
		expectedAbsNames.add("/rootPackage09/compositionType/ac1_atomicC_PP1_atomicB_RP1");
		
		
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0009_rule_AssemblyConnectorPrototype_PPort_and_RPort_sameInterface.arxml";
	}

}
