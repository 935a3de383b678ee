/*
 * Registers the constraint whose identifier ends in ParamConfContainerDef_21 with TestcaseImpl at
 * ERROR severity, then supplies three absolute paths under /Root/ABC/ChoiceCon and an ARXML input
 * path.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleDefinition;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestChoiceContainerDefAndParamConfContainerDefMultiplicity extends TestcaseImpl {
	public TestChoiceContainerDefAndParamConfContainerDefMultiplicity(){
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleDefinition.choiceContainerDefAndParamConfContainerDefMultiplicity.autosar21.ecucparameterdef.ParamConfContainerDef_21",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		// A new list is built on each call, so a repeated call replaces the paths rather than
		// adding to them.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ABC/ChoiceCon/Con1");
		expectedAbsNames.add("/Root/ABC/ChoiceCon/Con2");
		expectedAbsNames.add("/Root/ABC/ChoiceCon/Con4");
		inputTestModel = "/input/BundleDefinition/ChoiceContainerDefAndParamConfContainerDefMultiplicity.arxml";
		
	}
}
