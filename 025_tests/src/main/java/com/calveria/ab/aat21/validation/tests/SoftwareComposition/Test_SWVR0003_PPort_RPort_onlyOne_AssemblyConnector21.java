/*
 * Test case for the SWVR0003 CompositionType_21 rule class; initializeData expects
 * compositionType1 and compositionType2 under /rootPackage03 from the assembly-connector model it
 * names.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0003_PPort_RPort_onlyOne_AssemblyConnector21 extends  TestcaseImpl{
	

	public  Test_SWVR0003_PPort_RPort_onlyOne_AssemblyConnector21(){
		// The split falls inside the dotted name, before ".CompositionType_21", which keeps its
		// leading dot so the joined name reads "...composition.CompositionType_21".
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".SWVR0003_rule_PPort_RPort_onlyOne_AssemblyConnector.autosar21.swcomponent.composition"+
	     		 ".CompositionType_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		this.expectedAbsNames.add("/rootPackage03/compositionType1");
		this.expectedAbsNames.add("/rootPackage03/compositionType2");
		this.inputTestModel = "/input/swcomponenttemplate/composition/"+
			     		 "SWVR0003_PPort_RPort_onlyOne_AssemblyConnector21.arxml";
	}
}
