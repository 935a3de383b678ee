/*
 * Sets up a validation test case whose constructor names a rule class, while initializeData fills
 * the inherited fields with one input .arxml model and the single element path expected from it.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_Calveria_InitialValueOfComSpec extends  TestcaseImpl{


	public  Test_Calveria_InitialValueOfComSpec(){
		// The second literal begins with a dot, so the concatenation yields one dotted class name.
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".cedric1a.autosar21.swcomponent.components.PortPrototype_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		this.expectedAbsNames.add("/rootPackage35/Atomic1/RP2");
		this.inputTestModel = "/input/swcomponenttemplate/composition/Calveria_InitialValueOfComSpec.arxml";
	}
}
