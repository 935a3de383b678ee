/*
 * Configures a TestcaseImpl subclass with the SWVR0006 assembly-connector rule script;
 * initializeData sets four expected connector paths, each in a different composition, and one
 * ARXML input model path.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0006_rule_AssemblyConnector_PPort_RPort_atSameLevel extends TestcaseImpl 
{

	public Test_SWVR0006_rule_AssemblyConnector_PPort_RPort_atSameLevel() 
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0006_rule_AssemblyConnector_PPort_RPort_atSameLevel.autosar3x.swcomponent.composition.AssemblyConnectorPrototype_3x",
				  "Software Component/Composition and Interfaces", "", 4);
	}

	@Override
	protected void initializeData() throws Exception 
	{
		expectedAbsNames = new ArrayList<String>();
		// Each path runs package, then composition, then connector, and the composition's trailing
		// number matches the connector's prefix number, highlevel1 with ac1 and so on. The list
		// runs in the order 1, 4, 2, 3, and only the ac2 name lacks the trailing 1.
		expectedAbsNames.add("/rootPackage06/compositionType_highlevel1/ac1_compositionPPatomicCRP1");
		expectedAbsNames.add("/rootPackage06/compositionType_highlevel4/ac4_compositionPPatomicCRP1");
		expectedAbsNames.add("/rootPackage06/compositionType_highlevel2/ac2_compositionPPatomicCRP");
		expectedAbsNames.add("/rootPackage06/compositionType_highlevel3/ac3_compositionPPatomicCRP1");
		
		
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0006_rule_AssemblyConnector_PPort_RPort_atSameLevel.arxml";
	}

}
