/*
 * Configures the test for the rule that RTE events reference only runnables of their own internal
 * behavior. The script ends in InternalBehavior_3x, and initializeData lists two behaviors and the
 * model file.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0037_rule_RTEEvent_only_reference_RunnableEntity_belong_same_InternalBehavior extends TestcaseImpl
{	
	public Test_SWVR0037_rule_RTEEvent_only_reference_RunnableEntity_belong_same_InternalBehavior()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0037_rule_RTEEvent_only_reference_RunnableEntity_belong_same_InternalBehavior.autosar3x.swcomponent.swcinternalbehavior.InternalBehavior_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		expectedAbsNames = new ArrayList<String>();
		
		// Both expected names are top-level behaviors directly under /Root.
		expectedAbsNames.add("/Root/IB3");			
		
		expectedAbsNames.add("/Root/IB");
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0037_rule_RTEEvent_only_reference.arxml";		
	}
}
