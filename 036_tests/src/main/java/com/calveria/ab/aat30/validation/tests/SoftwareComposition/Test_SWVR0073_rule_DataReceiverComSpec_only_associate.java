/*
 * Sets up the validation test for rule SWVR0073 on UnqueuedReceiverComSpec_3x elements. It reads
 * the same ARXML model as the SWVR0074 test and lists four required com specs across three
 * receiver ports.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0073_rule_DataReceiverComSpec_only_associate extends TestcaseImpl {
	public Test_SWVR0073_rule_DataReceiverComSpec_only_associate() {
		
	
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0073_rule_DataReceiverComSpec_only_associate_DataElementPrototype_not_isQueued.autosar3x.swcomponent.communication.UnqueuedReceiverComSpec_3x",
		        "Software Component/Composition and Interfaces",
				"",
				4
				);
	
	}

	protected void initializeData() throws Exception {
		
		 expectedAbsNames = new ArrayList<>();
		 
		 // This list and the SWVR0074 list share no entry. Together they name indexes 0 to 2 of
		 // RP_SR1 and indexes 0 to 1 of RP_SR2 and RP_SR3.
		 expectedAbsNames.add("/rootPackage73_74/Atomic_Receiver_SR2/RP_SR2/@requiredComSpecs.1");
		 expectedAbsNames.add("/rootPackage73_74/Atomic_Receiver_SR3/RP_SR3/@requiredComSpecs.0");
		 expectedAbsNames.add("/rootPackage73_74/Atomic_Receiver_SR1/RP_SR1/@requiredComSpecs.0");
		 expectedAbsNames.add("/rootPackage73_74/Atomic_Receiver_SR1/RP_SR1/@requiredComSpecs.2");

		  
		 inputTestModel = "/input/swcomponenttemplate/composition/SWVR0073_74_Receiver_ComSpec_DataElement.arxml";
	}	
	

}
