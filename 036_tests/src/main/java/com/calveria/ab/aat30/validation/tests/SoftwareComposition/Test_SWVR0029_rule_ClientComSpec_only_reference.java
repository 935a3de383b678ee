/*
 * Configures the test for the client ComSpec reference rule: the constructor names the script and
 * category, and initializeData lists three required ComSpecs across two client ports and names the
 * ARXML model.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0029_rule_ClientComSpec_only_reference extends TestcaseImpl
{	
	public Test_SWVR0029_rule_ClientComSpec_only_reference()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0029_rule_ClientComSpec_only_reference_OperationPrototype_belong_same_ClientServerInterface.autosar3x.swcomponent.communication.ClientComSpec_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		expectedAbsNames = new ArrayList<String>();
		
		expectedAbsNames.add("/rootPackage29/Atomic_Client_CS3/RP_CS3/@requiredComSpecs.0");
			
		// Positions 2 and 3 of RP1_CS2 are listed but 0 and 1 are not, so only those later entries
		// of that port are expected.
		expectedAbsNames.add("/rootPackage29/Atomic_Client_CS2/RP1_CS2/@requiredComSpecs.2");
		
		expectedAbsNames.add("/rootPackage29/Atomic_Client_CS2/RP1_CS2/@requiredComSpecs.3");
		
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0029_rule_ClientComSpec_only_reference.arxml";		
	}
	
	
}
