/*
 * Sets up a warning-severity test case for a constraint whose identifier ends in
 * ParamConfContainerDef_21, with four element paths and an input model path.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestParamConfContainerDefMultipleConfigurationModified extends TestcaseImpl {

	public TestParamConfContainerDefMultipleConfigurationModified() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.paramConfContainerDefMultipleConfigurationModified.autosar21.ecucparameterdef.ParamConfContainerDef_21","Configuration/BMD","", IStatus.WARNING);
	}

	@Override
	protected void initializeData() throws Exception{
		// The list mixes depths: CanConfigSet and its child CanHardwareObject both appear, so a
		// parent and its child are each listed as separate entries, alongside CanGeneral and
		// Test/Con.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackage/Can/CanConfigSet");
		expectedAbsNames.add("/rootPackage/Can/CanConfigSet/CanHardwareObject");
		expectedAbsNames.add("/rootPackage/Can/CanGeneral");
		expectedAbsNames.add("/rootPackage/Test/Con");
		inputTestModel="input/BMD/containerDefMultipleConfigurationModified.arxml";
	}

}
