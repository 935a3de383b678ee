/*
 * Configures a TestcaseImpl subclass with the SWVR0001 composition-type rule script;
 * initializeData sets two expected composition paths under /rootPackage01 and one ARXML input
 * model path.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0001_rule_CompositionType_noProtoOfSameType extends TestcaseImpl 
{

	public Test_SWVR0001_rule_CompositionType_noProtoOfSameType() 
	{
		// The rule class name repeats this test's name as a package segment, followed by
		// autosar3x.swcomponent.composition and the class CompositionType_3x.
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0001_rule_CompositionType_noProtoOfSameType.autosar3x.swcomponent.composition.CompositionType_3x",
				  "Software Component/Composition and Interfaces", "", 4);
	}

	@Override
	protected void initializeData() throws Exception 
	{
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackage01/CompositionType_A");
		expectedAbsNames.add("/rootPackage01/CompositionType_B");
		
		
		
		inputTestModel = "/input/swcomponenttemplate/composition/SWVR0001_rule_CompositionType_noProtoOfSameType.arxml";
	}

}
