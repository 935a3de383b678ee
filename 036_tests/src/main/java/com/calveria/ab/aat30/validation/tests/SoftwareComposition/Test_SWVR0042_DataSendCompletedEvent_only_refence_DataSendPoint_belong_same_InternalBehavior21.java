/*
 * Configures the test for the rule that a data send completed event refers only to a data send
 * point of its own internal behavior. It names a script under an autosar21 package and loads a
 * model from the internalBehavior input folder.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0042_DataSendCompletedEvent_only_refence_DataSendPoint_belong_same_InternalBehavior21 extends TestcaseImpl
{	
	public Test_SWVR0042_DataSendCompletedEvent_only_refence_DataSendPoint_belong_same_InternalBehavior21()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0042_rule_DataSendCompletedEvent_only_refence_DataSendPoint_belong_same_InternalBehavior.autosar21.swcomponent.internalbehavior.rteevents.DataSendCompletedEvent_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		expectedAbsNames = new ArrayList<String>();
		
		// All three expected events belong to IB_2 and are addressed directly under the behavior
		// rather than under a runnable.
		expectedAbsNames.add("/rootPackage42/IB_2/dataSendCompletedEvent1");			
		
		expectedAbsNames.add("/rootPackage42/IB_2/dataSendCompletedEvent2");
		
		expectedAbsNames.add("/rootPackage42/IB_2/dataSendCompletedEvent3");
		
		inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0042_DataSendCompletedEvent_DataSendPointt21.arxml";		
	}
}
