/*
 * Sets up a warning-level test case for the vendor-specific implementation configuration class
 * rule across two modules of one model file. The constructor hands TestcaseImpl the constraint id,
 * the category, an empty string and the severity. initializeData then fills the path list and
 * names the input resource.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestVendorSpecificParamDefImplConfigClass extends TestcaseImpl {

	public TestVendorSpecificParamDefImplConfigClass() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.vendorSpecificParamDefImplConfigClass.autosar21.ecucparameterdef.ConfigParameter_21",
				"Configuration/BMD", "", IStatus.WARNING);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// One path lies under the CanIf module. The five after it are all under the Can module,
		// four of them in the same controller container.
		expectedAbsNames.add("/rootPackImplConfigClass/CanIf/CanIfDispatchConfig/CanIfBusoffNotifFun");
		expectedAbsNames.add("/rootPackImplConfigClass/Can/CanConfigSet/CanController/CanBusoffProcessing");
		expectedAbsNames.add("/rootPackImplConfigClass/Can/CanConfigSet/CanController/CanControllerActivation");
		expectedAbsNames.add("/rootPackImplConfigClass/Can/CanConfigSet/CanController/CanControllerBaudRate");
		expectedAbsNames.add("/rootPackImplConfigClass/Can/CanConfigSet/CanController/CanControllerTimeQuanta");
		expectedAbsNames.add("/rootPackImplConfigClass/Can/CommonPublishedInformation/VendorApiInfix");
		inputTestModel = "/input/BMD/VendorSpecificParamDefImplConfigClass.arxml";
	}
}
