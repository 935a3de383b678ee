/*
 * Registers an error-severity test case for a constraint whose identifier ends in ModuleDef_21,
 * giving four expected paths and one ARXML input file.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestMissingContainerInVendorSpecificModuleDef extends TestcaseImpl {

	public TestMissingContainerInVendorSpecificModuleDef() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.missingContainerInVendorSpecificModuleDef.autosar21.ecucparameterdef.ModuleDef_21","Configuration/BMD","", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception{
		// Each of the four paths stops one level below rootPackage, so every entry names a
		// top-level element rather than a nested container or parameter.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackage/Test");
		expectedAbsNames.add("/rootPackage/CanTp");
		expectedAbsNames.add("/rootPackage/Com");
		expectedAbsNames.add("/rootPackage/CanIf");
		inputTestModel="/input/BMD/MissingContainerInVendorSpecificModuleDef.arxml";
	}

}
