/*
 * Configures the test for the rule that each inter-runnable variable is referred to by a runnable,
 * with a script ending in InternalBehavior_3x and a single expected behavior.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0039_rule_InterRunnableVariable_must_referred_by_one_RunnableEntity extends TestcaseImpl
{	
	public Test_SWVR0039_rule_InterRunnableVariable_must_referred_by_one_RunnableEntity()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0039_rule_InterRunnableVariable_must_referred_by_one_RunnableEntity.autosar3x.swcomponent.swcinternalbehavior.InternalBehavior_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		expectedAbsNames = new ArrayList<String>();
		
		// Only /Root/IB is listed, so no other behavior in the model is expected.
		expectedAbsNames.add("/Root/IB");			
					
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0039_rule_InterRunnableVariable_must_referred_by_one_RunnableEntity.arxml";		
	}
}
