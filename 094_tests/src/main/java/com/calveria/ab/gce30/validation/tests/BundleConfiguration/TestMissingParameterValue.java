/*
 * Tests the missingParameterValue constraint on Container_3x elements at error severity.
 * initializeData lists four expected container paths and the MissingParameterValue30.arxml input.
 */
package com.calveria.ab.gce30.validation.tests.BundleConfiguration;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestMissingParameterValue extends TestcaseImpl {

	public TestMissingParameterValue() {
		super("com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration.missingParameterValue.autosar3x.ecucdescription.Container_3x", //$NON-NLS-1$
		      "Configuration/BundleConfiguration", "", IStatus.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void initializeData() throws Exception {
		
		expectedAbsNames = new ArrayList<String>();
		
		// ParamConfCon is expected on both ABCModule sides.
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured/ParamConfCon"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended/ParamConfCon"); //$NON-NLS-1$
		// The Can entries differ in depth. The preconfigured side names CanController inside
		// CanConfigSet, while the recommended side names CanGeneral directly under the module.
		expectedAbsNames.add("/RootBMD/Can_Impl_preconfigured/CanConfigSet/CanController"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/Can_Impl_recommended/CanGeneral"); //$NON-NLS-1$	
	
		inputTestModel = "/input/BundleConfiguration/MissingParameterValue30.arxml"; //$NON-NLS-1$
	}
}
