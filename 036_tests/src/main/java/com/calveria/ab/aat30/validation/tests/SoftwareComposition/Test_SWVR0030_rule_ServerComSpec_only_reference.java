/*
 * Configures the test for the server ComSpec reference rule, naming its script in the constructor.
 * In initializeData it lists three provided ComSpecs on two server ports of Atomic_Server,
 * together with the model file.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0030_rule_ServerComSpec_only_reference extends TestcaseImpl
{	
	public Test_SWVR0030_rule_ServerComSpec_only_reference()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0030_rule_ServerComSpec_only_reference_OperationPrototype_belong_same_ClientServerInterface.autosar3x.swcomponent.communication.ServerComSpec_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		expectedAbsNames = new ArrayList<String>();
		
		expectedAbsNames.add("/rootPackage30/Atomic_Server/PP_CS1/@providedComSpecs.0");
			
		// On PP_CS1, positions 0 and 2 are expected while position 1 is absent from the list.
		expectedAbsNames.add("/rootPackage30/Atomic_Server/PP_CS1/@providedComSpecs.2");
			
		expectedAbsNames.add("/rootPackage30/Atomic_Server/PP_CS2/@providedComSpecs.0");
			
		
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0030_rule_ServerComSpec_only_reference.arxml";		
	}
	
	
}
