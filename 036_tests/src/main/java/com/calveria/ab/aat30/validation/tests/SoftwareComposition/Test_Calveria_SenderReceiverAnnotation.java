/*
 * Configures a TestcaseImpl subclass with a sender-receiver annotation rule script; initializeData
 * sets eight expected annotation paths and one ARXML input model path. Each path names a port, PP1
 * or RP1, under Atomic1 or Atomic2 and ends in an indexed @senderReceiverAnnotations segment.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_Calveria_SenderReceiverAnnotation extends TestcaseImpl 
{

	public Test_Calveria_SenderReceiverAnnotation() 
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.cedric3.autosar3x.swcomponent.applicationattributes.SenderReceiverAnnotation_3x",
				  "Software Component/Composition and Interfaces", "", 4);
	}

	@Override
	protected void initializeData() throws Exception 
	{
		expectedAbsNames = new ArrayList<String>();
		// Entries are grouped by index, not by port: first index 0 for all four ports, then index
		// 1 for three ports with Atomic2/PP1 left out, then index 2 for Atomic2/PP1 alone.
		expectedAbsNames.add("/rootPackage35/Atomic1/PP1/@senderReceiverAnnotations.0");
		expectedAbsNames.add("/rootPackage35/Atomic1/RP1/@senderReceiverAnnotations.0");
		expectedAbsNames.add("/rootPackage35/Atomic2/PP1/@senderReceiverAnnotations.0");
		expectedAbsNames.add("/rootPackage35/Atomic2/RP1/@senderReceiverAnnotations.0");
		expectedAbsNames.add("/rootPackage35/Atomic1/PP1/@senderReceiverAnnotations.1");
		expectedAbsNames.add("/rootPackage35/Atomic1/RP1/@senderReceiverAnnotations.1");
		expectedAbsNames.add("/rootPackage35/Atomic2/RP1/@senderReceiverAnnotations.1");
		expectedAbsNames.add("/rootPackage35/Atomic2/PP1/@senderReceiverAnnotations.2");
		
		inputTestModel = "/input/swcomponenttemplate/composition/Calveria_SenderReceiverAnnotation.arxml";
	}

}
