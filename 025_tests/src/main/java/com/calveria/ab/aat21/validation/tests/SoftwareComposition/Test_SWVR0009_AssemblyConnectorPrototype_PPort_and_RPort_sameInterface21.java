/*
 * Test case for the SWVR0009 AssemblyConnectorPrototype_21 rule class; initializeData expects two
 * assembly connectors in /rootPackage09/compositionType and names the
 * SWVR0009_AssemblyConnector_SRvsCS21.arxml model.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0009_AssemblyConnectorPrototype_PPort_and_RPort_sameInterface21 extends  TestcaseImpl{
	

	public  Test_SWVR0009_AssemblyConnectorPrototype_PPort_and_RPort_sameInterface21(){
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".SWVR0009_rule_AssemblyConnectorPrototype_PPort_and_RPort_sameInterface"+
	     		 ".autosar21.swcomponent.composition.AssemblyConnectorPrototype_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		// Both entries start with ac1_ and differ only in the rest of the name, so only the full
		// path tells them apart.
		this.expectedAbsNames.add("/rootPackage09/compositionType/ac1_atomicA_PP1_atomicC_RP");
		this.expectedAbsNames.add("/rootPackage09/compositionType/ac1_atomicC_PP1_atomicB_RP1");
		
		// Folder and file literals join at the slash into one path.
		this.inputTestModel = "/input/swcomponenttemplate/composition/"+
			     		 "SWVR0009_AssemblyConnector_SRvsCS21.arxml";
	}
}
