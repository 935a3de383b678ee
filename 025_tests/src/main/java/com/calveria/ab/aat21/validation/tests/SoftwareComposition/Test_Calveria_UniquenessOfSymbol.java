/*
 * Test case for a RunnableEntity_21 rule class; initializeData names the uniquenessofSymbol.arxml
 * model and three expected runnable paths, two under Behavior1 and one under Behavior3.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_Calveria_UniquenessOfSymbol extends  TestcaseImpl{
	

	public  Test_Calveria_UniquenessOfSymbol(){
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".cedric2a.autosar21.swcomponent.internalbehavior.RunnableEntity_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		// Entries are absolute paths made of package, behavior, then runnable name, with no path
		// under Behavior2.
		this.expectedAbsNames = new ArrayList();
		this.expectedAbsNames.add("/Root/Behavior1/RunnableEntity");
		this.expectedAbsNames.add("/Root/Behavior1/RunnableEntity2");
		this.expectedAbsNames.add("/Root/Behavior3/RunnableEntity5");
		this.inputTestModel = "/input/swcomponentandbehavior/uniquenessofSymbol.arxml";
	}
}
