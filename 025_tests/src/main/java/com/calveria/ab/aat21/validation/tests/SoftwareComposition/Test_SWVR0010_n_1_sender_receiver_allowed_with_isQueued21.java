/*
 * Test case for the SWVR0010 ConnectorPrototype_21 rule class; initializeData expects three
 * connectors in /rootPackage10/compositionType_SRN1 and names the n-to-1 sender-receiver model.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0010_n_1_sender_receiver_allowed_with_isQueued21 extends  TestcaseImpl{
	

	public  Test_SWVR0010_n_1_sender_receiver_allowed_with_isQueued21(){
		// Joined, the class name ends in .autosar21.swcomponent.composition.ConnectorPrototype_21,
		// the common name rather than the Assembly or Delegation variants used by SWVR0006 and
		// SWVR0007.
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued"+
	     		 ".autosar21.swcomponent.composition.ConnectorPrototype_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		// The listed connectors are ac1, ac4 and ac5; ac2 and ac3 appear in none of the entries.
		this.expectedAbsNames.add("/rootPackage10/compositionType_SRN1/ac1_atomicS3PP1atomicRRP1");
		this.expectedAbsNames.add("/rootPackage10/compositionType_SRN1/ac4_atomicS4PP1atomicRRP1");
		this.expectedAbsNames.add("/rootPackage10/compositionType_SRN1/ac5_atomicS5PP1atomicRRP1");
		
		this.inputTestModel = "/input/swcomponenttemplate/composition/"+
			     		 "SWVR0010_n_1_sender_receiver_allowed_with_isQueued21.arxml";
	}
}
