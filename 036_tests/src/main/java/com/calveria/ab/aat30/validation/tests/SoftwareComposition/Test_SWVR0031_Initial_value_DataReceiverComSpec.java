/*
 * Configures the receiver-side initial-value test, passing a script identifier that ends in
 * UnqueuedReceiverComSpec_3x. In initializeData it lists both required ComSpecs of port RB plus
 * the model file.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0031_Initial_value_DataReceiverComSpec extends TestcaseImpl
{	
	public Test_SWVR0031_Initial_value_DataReceiverComSpec()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0031_rule_initial_value_DataSenderComSpec_same_with_DataElementPrototype.autosar3x.swcomponent.communication.UnqueuedReceiverComSpec_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		expectedAbsNames = new ArrayList<String>();
		
		// Both entries, positions 0 and 1, belong to the same port RB of component B.
		expectedAbsNames.add("/Root/B/RB/@requiredComSpecs.0");
			
		expectedAbsNames.add("/Root/B/RB/@requiredComSpecs.1");
				
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0031_Initial_value_DataReceiverComSpec.arxml";		
	}
	
	
}
