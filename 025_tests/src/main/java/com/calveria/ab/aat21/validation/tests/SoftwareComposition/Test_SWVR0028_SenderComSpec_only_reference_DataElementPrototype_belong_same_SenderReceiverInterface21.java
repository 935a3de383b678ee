/*
 * Test case for the SWVR0028 SenderComSpec_21 rule class; initializeData expects two provided
 * com-spec entries of ports PP2 and PP1 on /rootPackage28/Atomic_Sender and names the sender
 * com-spec model.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0028_SenderComSpec_only_reference_DataElementPrototype_belong_same_SenderReceiverInterface21 extends  TestcaseImpl{
	

	public  Test_SWVR0028_SenderComSpec_only_reference_DataElementPrototype_belong_same_SenderReceiverInterface21(){
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".SWVR0028_rule_SenderComSpec_only_reference_DataElementPrototype_belong_same_SenderReceiverInterface"+
	     		 ".autosar21.swcomponent.communication.SenderComSpec_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		// Indices are per port: index 0 on PP2 and index 1 on PP1, each counted in that port's own
		// providedComSpecs list.
		this.expectedAbsNames.add("/rootPackage28/Atomic_Sender/PP2/@providedComSpecs.0");
		this.expectedAbsNames.add("/rootPackage28/Atomic_Sender/PP1/@providedComSpecs.1");
		
		this.inputTestModel = "/input/swcomponenttemplate/composition/"+
			     		 "SWVR0028_SenderComSpec21.arxml";
	}
}
