/*
 * Configures a TestcaseImpl subclass with a port prototype rule script for composition and
 * interfaces; initializeData sets one expected element path and one ARXML input model path.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_Calveria_InitialValueOfComSpec extends TestcaseImpl 
{

	public Test_Calveria_InitialValueOfComSpec() 
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.cedric1a.autosar3x.swcomponent.components.PortPrototype_3x",
				  "Software Component/Composition and Interfaces", "", 4);
	}

	@Override
	protected void initializeData() throws Exception 
	{
		expectedAbsNames = new ArrayList<String>();
		// The only expected path has three segments: rootPackage35, then Atomic1, then RP2.
		expectedAbsNames.add("/rootPackage35/Atomic1/RP2");
		
		inputTestModel = "/input/swcomponenttemplate/composition/Calveria_InitialValueOfComSpec.arxml";
	}
}
