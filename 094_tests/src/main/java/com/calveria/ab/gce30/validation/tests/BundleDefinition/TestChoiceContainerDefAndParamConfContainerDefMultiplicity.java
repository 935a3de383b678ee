package com.calveria.ab.gce30.validation.tests.BundleDefinition;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

/**
 * Tests for "BundleDefinition" ruleID :
 * CHOICE-CONTAINER-DEF-AND-PARAM-CONF-CONTAINER-DEF-MULTIPLICITY :
 * "A choice container and a parameter container with the same short name shall have a matching upper and lower multiplicity."
 */

public class TestChoiceContainerDefAndParamConfContainerDefMultiplicity extends TestcaseImpl {

      /**
       * Binds this test to the choiceContainerDefAndParamConfContainerDefMultiplicity rule, run on
       * ParamConfContainerDef_3x elements.
       */
      public TestChoiceContainerDefAndParamConfContainerDefMultiplicity() {
  
		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForBundleDefinition.choiceContainerDefAndParamConfContainerDefMultiplicity.autosar3x.ecucparameterdef.ParamConfContainerDef_3x",
				"Configuration/BundleDefinition","",IStatus.ERROR);		
	}


	/**
	 * Sets the expected paths and the input model. A fresh list on each call keeps entries from
	 * earlier calls out.
	 */
	@Override
	protected void initializeData() throws Exception {
		
		expectedAbsNames = new ArrayList<String>();

		// Both expected paths lie under ChoiceContainer in the input model.
		expectedAbsNames.add("/RootEPD/ABCModule/ChoiceContainer/Con1");
		expectedAbsNames.add("/RootEPD/ABCModule/ChoiceContainer/Con2");
		
		inputTestModel ="/input/BundleDefinition/ChoiceContainerDefAndParamConfContainerDefMultiplicity30.arxml";

	}
}
