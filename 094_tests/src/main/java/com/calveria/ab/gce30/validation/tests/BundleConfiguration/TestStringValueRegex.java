/*
 * Tests the stringValueRegex constraint on StringValue_3x elements at error severity. It expects
 * one parameter value of container Con in each ABCModule configuration.
 */
package com.calveria.ab.gce30.validation.tests.BundleConfiguration;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestStringValueRegex extends TestcaseImpl {

	public TestStringValueRegex() {
		super("com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration.stringValueRegex.autosar3x.ecucdescription.StringValue_3x", //$NON-NLS-1$
		      "Configuration/BundleConfiguration", "", IStatus.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void initializeData() throws Exception {
		
		expectedAbsNames = new ArrayList<String>();
		
		// Index 2 is expected on both sides, so the same position in Con's parameterValues is
		// listed twice, once per module configuration.
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured/Con/@parameterValues.2"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended/Con/@parameterValues.2"); //$NON-NLS-1$
	
		// The index above points into this model's parameterValues lists.
		inputTestModel = "/input/BundleConfiguration/StringValueRegex30.arxml"; //$NON-NLS-1$
	}
}
