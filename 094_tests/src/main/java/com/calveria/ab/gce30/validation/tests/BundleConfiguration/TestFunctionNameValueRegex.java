/*
 * Tests the functionNameValueRegex constraint on FunctionNameValue_3x elements at error severity.
 * It expects the first parameter value of container Con in both the preconfigured and the
 * recommended module configuration.
 */
package com.calveria.ab.gce30.validation.tests.BundleConfiguration;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestFunctionNameValueRegex extends TestcaseImpl {
	
	public TestFunctionNameValueRegex() {
		
		super("com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration.functionNameValueRegex.autosar3x.ecucdescription.FunctionNameValue_3x", //$NON-NLS-1$
		      "Configuration/BundleConfiguration", "", IStatus.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void initializeData() throws Exception {
		
		expectedAbsNames = new ArrayList<String>();
		
		// Index 0 appears under both ABCModule_Impl_preconfigured and ABCModule_Impl_recommended,
		// so the same position is expected in each.
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured/Con/@parameterValues.0"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended/Con/@parameterValues.0"); //$NON-NLS-1$

		// Input for this case; the two paths above start at /RootBMD, the root segment used here.
		inputTestModel = "/input/BundleConfiguration/FunctionNameValueRegex30.arxml"; //$NON-NLS-1$
	}
}
