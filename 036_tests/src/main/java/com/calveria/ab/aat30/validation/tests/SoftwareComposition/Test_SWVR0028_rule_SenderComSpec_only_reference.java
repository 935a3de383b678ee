/*
 * Configures the test for the sender ComSpec reference rule by passing its script identifier to
 * TestcaseImpl. In initializeData it lists two provided ComSpecs, on ports PP2 and PP1, plus the
 * ARXML model to load.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0028_rule_SenderComSpec_only_reference extends TestcaseImpl
{	
	public Test_SWVR0028_rule_SenderComSpec_only_reference()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0028_rule_SenderComSpec_only_reference_DataElementPrototype_belong_same_SenderReceiverInterface.autosar3x.swcomponent.communication.SenderComSpec_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		expectedAbsNames = new ArrayList<String>();
		
		// Entries address ComSpecs by position in providedComSpecs, so reordering them in the
		// model file changes which path is meant.
		expectedAbsNames.add("/rootPackage28/Atomic_Sender/PP2/@providedComSpecs.0");
			
		expectedAbsNames.add("/rootPackage28/Atomic_Sender/PP1/@providedComSpecs.1");
				
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0028_rule_SenderComSpec_only_reference.arxml.arxml";		
	}
	
	
}
