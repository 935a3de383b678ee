/*
 * Sets up the validation test for rule SWVR0074 on QueuedReceiverComSpec_3x elements.
 * initializeData lists three required com specs from the model file that the SWVR0073 test also
 * uses.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0074_rule_EventReceiverComSpec_only_associate extends TestcaseImpl {
	public Test_SWVR0074_rule_EventReceiverComSpec_only_associate() {
		
	
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0074_rule_EventReceiverComSpec_only_associate_DataElementProtoype_isQueued.autosar3x.swcomponent.communication.QueuedReceiverComSpec_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
				);
	
	}

	protected void initializeData() throws Exception {
		
		 expectedAbsNames = new ArrayList<>();
		 
		 // Each entry here is a com spec index that the SWVR0073 test leaves out for the same
		 // port, for example RP_SR2 index 0 here against index 1 there.
		 expectedAbsNames.add("/rootPackage73_74/Atomic_Receiver_SR2/RP_SR2/@requiredComSpecs.0");
		 expectedAbsNames.add("/rootPackage73_74/Atomic_Receiver_SR3/RP_SR3/@requiredComSpecs.1");
		 expectedAbsNames.add("/rootPackage73_74/Atomic_Receiver_SR1/RP_SR1/@requiredComSpecs.1");
		  
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0073_74_Receiver_ComSpec_DataElement.arxml";
	}	
	

}
