/*
 * Test case for the SWVR0008 DelegationConnectorPrototype_21 rule class; initializeData lists five
 * expected delegation connectors in /rootPackage08/compositionType_highlevel and names the
 * scope-of-delegation-connector model.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0008_DelegationConnector_INNERPort_OUTERPort_directlyConnectedVia extends  TestcaseImpl{
	

	public  Test_SWVR0008_DelegationConnector_INNERPort_OUTERPort_directlyConnectedVia(){
		// The second literal has no leading dot, so it extends the rule segment into
		// SWVR0008_rule_DelegationConnector_INNERPort_OUTERPort_directlyConnectedVia_CompositionType_ComponentPrototype_relationship
		// before ".autosar21"; adding a dot there would split it into two package segments.
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".SWVR0008_rule_DelegationConnector_INNERPort_OUTERPort_directlyConnectedVia"+
	     		 		 "_CompositionType_ComponentPrototype_relationship"+
	     		 ".autosar21.swcomponent.composition.DelegationConnectorPrototype_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		// The list runs dc1, dc3, dc4, dc5, dc6, with no dc2 entry.
		this.expectedAbsNames.add("/rootPackage08/compositionType_highlevel/dc1_RP_atomicB_PP1");
		this.expectedAbsNames.add("/rootPackage08/compositionType_highlevel/dc3_RP_atomicA_RP1");
		this.expectedAbsNames.add("/rootPackage08/compositionType_highlevel/dc4_RP_atomicA_RP");
		this.expectedAbsNames.add("/rootPackage08/compositionType_highlevel/dc5_RP_atomicB_PP");
		this.expectedAbsNames.add("/rootPackage08/compositionType_highlevel/dc6_PP_atomicB_PP");
		
		this.inputTestModel = "/input/swcomponenttemplate/composition/"+
			     		 "SWVR0008_Scope_of_Delegation_Connector21.arxml";
	}
}
