/*
 * Configures the test for the rule that sender-receiver annotations have matching raw and filtered
 * values across connected ports. The constructor names the script, which ends in
 * AssemblyConnectorPrototype_3x, and initializeData lists four assembly connectors of
 * compositionType and the model file.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0035_rule_SenderReceiverAnnotation_have_matching_raw_filtered extends TestcaseImpl
{	
	public Test_SWVR0035_rule_SenderReceiverAnnotation_have_matching_raw_filtered()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0035_rule_SenderReceiverAnnotation_have_matching_raw_filtered_RPort_PPort.autosar3x.swcomponent.composition.AssemblyConnectorPrototype_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		expectedAbsNames = new ArrayList<String>();
		
		// All four connectors live in the single composition compositionType, so each path has the
		// same three-level shape.
		expectedAbsNames.add("/rootPackage35/compositionType/ac1_atomicBPP1atomicARP1");			
		
		expectedAbsNames.add("/rootPackage35/compositionType/ac2_atomicAPP1atomicBRP1");
		
		expectedAbsNames.add("/rootPackage35/compositionType/ac3_atomicCPP1atomicDRP1");
		
		expectedAbsNames.add("/rootPackage35/compositionType/ac4_atomicDPP1atomicCRP1");
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0035_rule_SenderReceiverAnnotation_have_matching_raw_filtered.arxml";		
	}
}
