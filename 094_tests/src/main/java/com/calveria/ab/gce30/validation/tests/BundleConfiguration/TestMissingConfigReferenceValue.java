/*
 * Tests the missingConfigReferenceValue constraint on Container_3x elements at error severity.
 * initializeData lists four expected container paths and the MissingConfigReferenceValue30.arxml
 * input.
 */
package com.calveria.ab.gce30.validation.tests.BundleConfiguration;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestMissingConfigReferenceValue extends TestcaseImpl {

	public TestMissingConfigReferenceValue() {
		super("com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration.missingConfigReferenceValue.autosar3x.ecucdescription.Container_3x", //$NON-NLS-1$
		      "Configuration/BundleConfiguration", "", IStatus.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void initializeData() throws Exception {
		
		expectedAbsNames = new ArrayList<String>();
		
		// The Can paths differ by side. The recommended side names CanHardwareObject and the
		// preconfigured side names CanController, both inside CanConfigSet.
		expectedAbsNames.add("/RootBMD/Can_Impl_recommended/CanConfigSet/CanHardwareObject"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/Can_Impl_preconfigured/CanConfigSet/CanController"); //$NON-NLS-1$
		// On the ABCModule side, ParamConfCon is expected in both configurations, one level below
		// the module.
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured/ParamConfCon"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended/ParamConfCon"); //$NON-NLS-1$	
	
		// All four paths start at /RootBMD inside this input model.
		inputTestModel = "/input/BundleConfiguration/MissingConfigReferenceValue30.arxml"; //$NON-NLS-1$
	}
}
