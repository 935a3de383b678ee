/*
 * Test case for the SWVR0007 DelegationConnectorPrototype_21 rule class; initializeData expects
 * delegation connectors dc21 and dc22, both in /rootPackage07/compositionType, from the
 * same-direction model it names.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0007_DelegationConnector_INNERPort_OUTERPort_hasSameDirection21 extends  TestcaseImpl{
	

	public  Test_SWVR0007_DelegationConnector_INNERPort_OUTERPort_hasSameDirection21(){
		// Joined, the rule segment
		// SWVR0007_rule_DelegationConnector_INNERPort_OUTERPort_hasSameDirection is followed by
		// .autosar21.swcomponent.composition.DelegationConnectorPrototype_21.
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".SWVR0007_rule_DelegationConnector_INNERPort_OUTERPort_hasSameDirection"+
	     		 ".autosar21.swcomponent.composition.DelegationConnectorPrototype_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		// The two expected connectors differ only in their numeric prefix, dc21 versus dc22, and
		// share the suffix _RP_atomicB_PP1.
		this.expectedAbsNames.add("/rootPackage07/compositionType/dc21_RP_atomicB_PP1");
		this.expectedAbsNames.add("/rootPackage07/compositionType/dc22_RP_atomicB_PP1");
		this.inputTestModel = "/input/swcomponenttemplate/composition/"+
			     		 "SWVR0007_DelegationConnector_INNERPort_OUTERPort_hasSameDirection21.arxml";
	}
}
