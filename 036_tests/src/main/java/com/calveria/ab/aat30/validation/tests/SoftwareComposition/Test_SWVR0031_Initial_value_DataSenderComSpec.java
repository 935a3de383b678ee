/*
 * Configures the sender-side initial-value test, whose script identifier ends in
 * UnqueuedSenderComSpec_3x. In initializeData it lists both provided ComSpecs of port PA on
 * component A and the model file.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0031_Initial_value_DataSenderComSpec extends TestcaseImpl
{	
	public Test_SWVR0031_Initial_value_DataSenderComSpec()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0031_rule_initial_value_DataSenderComSpec_same_with_DataElementPrototype.autosar3x.swcomponent.communication.UnqueuedSenderComSpec_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		expectedAbsNames = new ArrayList<String>();
		
		// Positions 0 and 1 of PA's providedComSpecs list are both expected.
		expectedAbsNames.add("/Root/A/PA/@providedComSpecs.0");
			
		expectedAbsNames.add("/Root/A/PA/@providedComSpecs.1");
				
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0031_Initial_value_DataSenderComSpec.arxml";		
	}
	
	
}
