/*
 * Test case for the SWVR0021 DelegationConnectorPrototype_21 rule class; initializeData expects
 * four delegation connectors, two in compositionTypeCS and two in compositionTypeSR under
 * /rootPackage21, and names the port-compatibility model.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0021_DelegationConnectorPrototype_InnerPort_OuterPort_compatible21 extends  TestcaseImpl{
	

	public  Test_SWVR0021_DelegationConnectorPrototype_InnerPort_OuterPort_compatible21(){
		// The middle literal has no leading dot, so it continues the rule segment as
		// SWVR0021_rule_DelegationConnectorPrototype_InnerPort_OuterPort_compatible.
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".SWVR0021_rule_DelegationConnectorPrototype"+
	     		 "_InnerPort_OuterPort_compatible"+
	     		 ".autosar21.swcomponent.composition.DelegationConnectorPrototype_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		// Both compositions use a dc1 prefix, dc1_Client1_CS2 and dc1_RPort2RP_SR2, each qualified
		// by its own composition segment.
		this.expectedAbsNames.add("/rootPackage21/compositionTypeCS/dc1_Client1_CS2");
		this.expectedAbsNames.add("/rootPackage21/compositionTypeCS/dc4_Client4_CS2");
		this.expectedAbsNames.add("/rootPackage21/compositionTypeSR/dc1_RPort2RP_SR2");
		this.expectedAbsNames.add("/rootPackage21/compositionTypeSR/dc2_RPort2RP_SR2");
		
		this.inputTestModel = "/input/swcomponenttemplate/composition/"+
			     		 "SWVR0021_DelegationConnector_PortCompatible21.arxml";
	}
}
