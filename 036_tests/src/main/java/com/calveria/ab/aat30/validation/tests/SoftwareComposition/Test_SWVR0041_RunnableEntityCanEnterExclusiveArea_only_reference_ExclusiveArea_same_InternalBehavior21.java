/*
 * Configures the exclusive-area reference test, whose script identifier sits under an autosar21
 * package and ends in RunnableEntityCanEnterExclusiveArea_3x. In initializeData it lists three
 * usesExclusiveAreas entries plus a model file taken from the internalBehavior input folder rather
 * than composition.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0041_RunnableEntityCanEnterExclusiveArea_only_reference_ExclusiveArea_same_InternalBehavior21 extends TestcaseImpl
{	
	public Test_SWVR0041_RunnableEntityCanEnterExclusiveArea_only_reference_ExclusiveArea_same_InternalBehavior21()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0041_rule_RunnableEntityCanEnterExclusiveArea_only_reference_ExclusiveArea_same_InternalBehavior.autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		expectedAbsNames = new ArrayList<String>();
		
		// Each entry picks a usesExclusiveAreas item by zero-based position: items 0 and 2 of
		// RunEntity21 and item 1 of RunEntity31.
		expectedAbsNames.add("/rootPackage41/IB_2/RunEntity21/@usesExclusiveAreas.0");			
		
		expectedAbsNames.add("/rootPackage41/IB_2/RunEntity21/@usesExclusiveAreas.2");
		
		expectedAbsNames.add("/rootPackage41/IB_3/RunEntity31/@usesExclusiveAreas.1");
		
		inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0041_ExclusiveArea_RunnableEntity.arxml";		
	}
}
