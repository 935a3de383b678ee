/*
 * Configures a TestcaseImpl subclass with a runnable-entity rule script; initializeData sets three
 * expected runnable paths spread over two behaviors and one ARXML input model path.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareComposition;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_Calveria_UniquenessOfSymbol extends TestcaseImpl 
{

	public Test_Calveria_UniquenessOfSymbol() 
	{
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareCompositionAndInterface.cedric2a.autosar3x.swcomponent.swcinternalbehavior.RunnableEntity_3x",
				  "Software Component/Composition and Interfaces", "", 4);
	}

	@Override
	protected void initializeData() throws Exception 
	{
		expectedAbsNames = new ArrayList<String>();
		// Two expected runnables sit under Behavior1 and one under Behavior3, and no path under
		// any other behavior is listed.
		expectedAbsNames.add("/Root/Behavior1/RunnableEntity");
		expectedAbsNames.add("/Root/Behavior1/RunnableEntity2");
		expectedAbsNames.add("/Root/Behavior3/RunnableEntity5");
		
		
		
		inputTestModel = "/input/swcomponenttemplate/composition/Calveria_UniquenessOfSymbol.arxml";
	}

}
