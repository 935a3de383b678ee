/*
 * Configures the test for the runnable-to-inter-runnable-variable reference rule, naming a script
 * that ends in RunnableEntity_3x. In initializeData it lists two runnables in different behaviors
 * plus the model file.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0038_rule_RunnableEntity_only_reference extends TestcaseImpl
{	
	public Test_SWVR0038_rule_RunnableEntity_only_reference()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0038_rule_RunnableEntity_only_reference_InterRunnableVariable_belong_same_InternalBehavior.autosar3x.swcomponent.swcinternalbehavior.RunnableEntity_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		expectedAbsNames = new ArrayList<String>();
		
		// Run21 and Run22 sit in separate behaviors, IB3 and IB2, so the list spans two parents.
		expectedAbsNames.add("/Root/IB3/Run21");			
		
		expectedAbsNames.add("/Root/IB2/Run22");
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0038_rule_RunnableEntity_only_reference.arxml";		
	}
}
