/*
 * Tests the tooManyParameterValue constraint on Container_3x elements at error severity. Both
 * expected paths come from the preconfigured configurations only.
 */
package com.calveria.ab.gce30.validation.tests.BundleConfiguration;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestTooManyParameterValue extends TestcaseImpl {
	
	public TestTooManyParameterValue() {
		
		super("com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration.tooManyParameterValue.autosar3x.ecucdescription.Container_3x", //$NON-NLS-1$
		      "Configuration/BundleConfiguration", "", IStatus.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void initializeData() throws Exception {
		
		expectedAbsNames = new ArrayList<String>();
		
		// No recommended path is listed, so only the preconfigured ParamConfCon and the
		// preconfigured CanController are expected.
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured/ParamConfCon"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/Can_Impl_preconfigured/CanConfigSet/CanController"); //$NON-NLS-1$
		
		// The two paths above refer to containers of this input model.
		inputTestModel = "/input/BundleConfiguration/TooManyParameterValue30.arxml"; //$NON-NLS-1$
	}
}
