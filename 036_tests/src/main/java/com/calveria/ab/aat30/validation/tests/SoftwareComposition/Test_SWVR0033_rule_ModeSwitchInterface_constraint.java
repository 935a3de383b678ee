/*
 * Configures the test for the mode switch interface constraint, using a script identifier that
 * ends in SenderReceiverInterface_3x. In initializeData it lists five interfaces, spread over the
 * root package and two sub-packages, plus the model file.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0033_rule_ModeSwitchInterface_constraint extends TestcaseImpl
{	
	public Test_SWVR0033_rule_ModeSwitchInterface_constraint()
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0033_rule_ModeSwitchInterface_constraint.autosar3x.swcomponent.portinterface.SenderReceiverInterface_3x", "Software Component/Composition and Interfaces", "", 4);		
	}
	
	@Override
	protected void initializeData() throws Exception
	{
		expectedAbsNames = new ArrayList<String>();
		
		// Interfaces with the same simple name, such as ModeSwitchInterface2 in sub_package2 and
		// at the root, are told apart only by their full path.
		expectedAbsNames.add("/rootPackage33/sub_package1/ModeSwitchInterface1");			
		
		expectedAbsNames.add("/rootPackage33/sub_package2/ModeSwitchInterface2");
		
		expectedAbsNames.add("/rootPackage33/ModeSwitchInterface");
		
		expectedAbsNames.add("/rootPackage33/ModeSwitchInterface2");
		
		expectedAbsNames.add("/rootPackage33/sub_package1/ModeSwitchInterface0");
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0033_rule_ModeSwitchInterface_constraint.arxml";		
	}
	
	
}
