/*
 * Configures the test for the rule that a receiver ComSpec may reference only data elements of its
 * own sender-receiver interface. The constructor gives TestcaseImpl the script identifier, and
 * initializeData supplies the expected names and the input model.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0027_rule_ReceiverComSpec_only_reference_DataElementPrototype extends TestcaseImpl
{	
	public Test_SWVR0027_rule_ReceiverComSpec_only_reference_DataElementPrototype()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0027_rule_ReceiverComSpec_only_reference_DataElementPrototype_belong_same_SenderReceiverInterface.autosar3x.swcomponent.communication.ReceiverComSpec_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		expectedAbsNames = new ArrayList<String>();
		
		// A trailing @requiredComSpecs.N segment selects an entry of the port's requiredComSpecs
		// list by zero-based position rather than by name.
		expectedAbsNames.add("/rootPackage27/Atomic_Receiver_SR3/RP_SR3/@requiredComSpecs.0");

		expectedAbsNames.add("/rootPackage27/Atomic1_Receiver_SR1/RP_SR1/@requiredComSpecs.1");

		expectedAbsNames.add("/rootPackage27/Atomic_Receiver_SR2/RP_SR2/@requiredComSpecs.1");			
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0027_rule_ReceiverComSpec_only_reference_DataElementPrototype.arxml";		
	}
	
	
}
