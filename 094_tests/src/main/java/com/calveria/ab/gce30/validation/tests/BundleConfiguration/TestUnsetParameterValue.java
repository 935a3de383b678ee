/*
 * Tests the unsetParameterValue constraint on ParameterValue_3x elements. The severity is
 * IStatus.WARNING rather than ERROR, and the expected paths point at single parameter values.
 */
package com.calveria.ab.gce30.validation.tests.BundleConfiguration;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestUnsetParameterValue extends TestcaseImpl {
	
	public TestUnsetParameterValue() {
		
		// IStatus.WARNING is passed here, while the container and value-range tests in this
		// package pass IStatus.ERROR.
		super("com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration.unsetParameterValue.autosar3x.ecucdescription.ParameterValue_3x", //$NON-NLS-1$
		      "Configuration/BundleConfiguration", "", IStatus.WARNING); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void initializeData() throws Exception {
		
		expectedAbsNames = new ArrayList<String>();
		
		// The container here is named Container, not Con. Index 6 is expected on both the
		// preconfigured and the recommended side.
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured/Container/@parameterValues.6"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended/Container/@parameterValues.6"); //$NON-NLS-1$
	
		// The expected index above refers to this file's parameterValues lists.
		inputTestModel = "/input/BundleConfiguration/unsetParameterValue30.arxml"; //$NON-NLS-1$
	}
}
