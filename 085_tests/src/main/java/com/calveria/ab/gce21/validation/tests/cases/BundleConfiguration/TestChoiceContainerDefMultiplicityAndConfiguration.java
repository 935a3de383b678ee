/*
 * Sets up an error-level test case for the choice container multiplicity rule. Its paths stop at
 * module level rather than going down to containers or values.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestChoiceContainerDefMultiplicityAndConfiguration extends TestcaseImpl {

	public TestChoiceContainerDefMultiplicityAndConfiguration() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.choiceContainerDefMultiplicityAndConfiguration.autosar21.ecucdescription.ModuleConfiguration_21",
				"Configuration/BundleConfiguration", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Two whole modules are listed, /Root/Mod1 and /Root/Mod2, with no deeper path segment.
		expectedAbsNames.add("/Root/Mod1");
		expectedAbsNames.add("/Root/Mod2");
		inputTestModel = "/input/BundleConfiguration/ChoiceContainerDefMultiplicityAndConfiguration.arxml";
	}
}
