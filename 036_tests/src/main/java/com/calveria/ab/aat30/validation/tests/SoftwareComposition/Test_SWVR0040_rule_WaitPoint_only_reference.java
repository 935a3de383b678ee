/*
 * Configures the test for the wait point reference rule, with a script ending in WaitPoint_3x. In
 * initializeData it lists three wait points under two runnables, in IB_2 and IB_3, plus the model
 * file.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0040_rule_WaitPoint_only_reference extends TestcaseImpl
{	
	public Test_SWVR0040_rule_WaitPoint_only_reference()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0040_rule_WaitPoint_only_reference_RTEEvent_belong_same_InternalBehavior.autosar3x.swcomponent.swcinternalbehavior.rteevents.WaitPoint_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		expectedAbsNames = new ArrayList<String>();
		
		// Wait points sit one level below their runnable, so each path has four segments.
		expectedAbsNames.add("/rootPackage40/IB_2/RunEntity21/waitPoint1");			
		
		expectedAbsNames.add("/rootPackage40/IB_2/RunEntity21/waitPoint2");
		
		expectedAbsNames.add("/rootPackage40/IB_3/RunEntity31/waitPoint");
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0040_rule_WaitPoint_only_reference.arxml";		
	}
}
