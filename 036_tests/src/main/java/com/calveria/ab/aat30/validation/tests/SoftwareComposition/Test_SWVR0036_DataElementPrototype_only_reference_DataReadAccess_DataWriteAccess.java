/*
 * Configures the test for the rule that data accesses and send or receive points reference data
 * elements within the same internal behavior. The script identifier ends in RunnableEntity_3x, and
 * initializeData lists four runnables of IB_2 and the model file.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0036_DataElementPrototype_only_reference_DataReadAccess_DataWriteAccess extends TestcaseImpl
{	
	public Test_SWVR0036_DataElementPrototype_only_reference_DataReadAccess_DataWriteAccess()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0036_rule_DataElementPrototype_only_reference_DataReadAccess_DataWriteAccess_DataReceivePoint_DataSendPoint_same_InternalBehavior.autosar3x.swcomponent.swcinternalbehavior.RunnableEntity_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		expectedAbsNames = new ArrayList<String>();
		
		// Expectations are whole runnables rather than individual access points, in line with the
		// RunnableEntity_3x type at the end of the script identifier.
		expectedAbsNames.add("/rootPackage36/IB_2/RunEntity21");			
		
		expectedAbsNames.add("/rootPackage36/IB_2/RunEntity22");
		
		expectedAbsNames.add("/rootPackage36/IB_2/RunEntity23");
		
		expectedAbsNames.add("/rootPackage36/IB_2/RunEntity24");
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0036_DataElementPrototype_only_reference_DataReadAccess_DataWriteAccess.arxml";		
	}
}
