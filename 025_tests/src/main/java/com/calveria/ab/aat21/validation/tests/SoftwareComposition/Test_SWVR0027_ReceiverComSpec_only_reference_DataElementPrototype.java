/*
 * Test case for the SWVR0027 ReceiverComSpec_21 rule class; initializeData expects three required
 * com-spec entries on receiver ports under /rootPackage27 and names the receiver com-spec model.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0027_ReceiverComSpec_only_reference_DataElementPrototype extends  TestcaseImpl{
	

	public  Test_SWVR0027_ReceiverComSpec_only_reference_DataElementPrototype(){
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".SWVR0027_rule_ReceiverComSpec_only_reference_DataElementPrototype_belong_same_SenderReceiverInterface"+
	     		 ".autosar21.swcomponent.communication.ReceiverComSpec_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		// Each path ends in an indexed requiredComSpecs entry of a port; here
		// "@requiredComSpecs.0" is the entry at index 0 of RP_SR3 in Atomic_Receiver_SR3, while
		// the other two point at index 1.
		this.expectedAbsNames.add("/rootPackage27/Atomic_Receiver_SR3/RP_SR3/@requiredComSpecs.0");
		this.expectedAbsNames.add("/rootPackage27/Atomic1_Receiver_SR1/RP_SR1/@requiredComSpecs.1");
		this.expectedAbsNames.add("/rootPackage27/Atomic_Receiver_SR2/RP_SR2/@requiredComSpecs.1");
		
		this.inputTestModel = "/input/swcomponenttemplate/composition/"+
			     		 "SWVR0027_ReceiverComSpec21.arxml";
	}
}
