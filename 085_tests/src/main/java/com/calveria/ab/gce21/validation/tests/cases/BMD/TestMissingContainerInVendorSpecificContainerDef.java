/*
 * Binds a test case to an error-severity constraint whose identifier ends in ContainerDef_21,
 * supplying three element paths under rootPackage and one ARXML input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestMissingContainerInVendorSpecificContainerDef extends TestcaseImpl {

	public TestMissingContainerInVendorSpecificContainerDef() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.missingContainerInVendorSpecificContainerDef.autosar21.ecucparameterdef.ContainerDef_21","Configuration/BMD","", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception{
		// A new list replaces any previous one; entries go in the order shown, one under
		// bswModuleDesc_CanTP1, one under Can and one under Test.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackage/bswModuleDesc_CanTP1/CanTpRxNSdu");
		expectedAbsNames.add("/rootPackage/Can/CanConfigSet");
		expectedAbsNames.add("/rootPackage/Test/Con");
		inputTestModel="/input/BMD/missingContainerInVendorSpecificContainerDef21.arxml";
	}

}
