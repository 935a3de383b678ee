/*
 * Tests the missingContainerInContainer constraint on Container_3x elements at error severity.
 * initializeData lists six expected container paths, three under each of the preconfigured and
 * recommended module configurations.
 */
package com.calveria.ab.gce30.validation.tests.BundleConfiguration;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestMissingContainerInContainer extends TestcaseImpl {

	public TestMissingContainerInContainer() {
		super("com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration.missingContainerInContainer.autosar3x.ecucdescription.Container_3x", //$NON-NLS-1$
		      "Configuration/BundleConfiguration", "", IStatus.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void initializeData() throws Exception {
		
		expectedAbsNames = new ArrayList<String>();
		
		// CanConfigSet is expected under both Can_Impl configurations.
		expectedAbsNames.add("/RootBMD/Can_Impl_preconfigured/CanConfigSet"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/Can_Impl_recommended/CanConfigSet"); //$NON-NLS-1$
		// The ABCModule entries alternate between sides and depths. The preconfigured SupCon comes
		// first, then ParamConfCon for each side, then the recommended SupCon. Together this gives
		// a parent and a child container for both sides.
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured/ParamConfCon/SupCon"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended/ParamConfCon"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured/ParamConfCon"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended/ParamConfCon/SupCon"); //$NON-NLS-1$
		
		// The six paths above refer to containers of this input model.
		inputTestModel = "/input/BundleConfiguration/MissingContainerInContainer30.arxml"; //$NON-NLS-1$
	}
}
