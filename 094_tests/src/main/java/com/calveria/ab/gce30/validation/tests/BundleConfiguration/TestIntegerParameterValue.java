/*
 * Tests the integerParameterValue constraint on IntegerValue_3x elements at error severity.
 * initializeData lists four expected parameter-value paths and the IntegerParameterValue.arxml
 * input.
 */
package com.calveria.ab.gce30.validation.tests.BundleConfiguration;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestIntegerParameterValue extends TestcaseImpl {

	public TestIntegerParameterValue() {
		super("com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration.integerParameterValue.autosar3x.ecucdescription.IntegerValue_3x", //$NON-NLS-1$
		      "Configuration/BundleConfiguration", "", IStatus.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void initializeData() throws Exception {
		
		expectedAbsNames = new ArrayList<String>();
		
		// The preconfigured side expects indexes 0, 7 and 8, and the recommended side expects only
		// index 0. Indexes 7 and 8 also appear in the float test, but that test loads a different
		// input file.
		expectedAbsNames.add("/Root/ABC_Impl_preconfigured/Con/@parameterValues.0"); //$NON-NLS-1$
		expectedAbsNames.add("/Root/ABC_Impl_preconfigured/Con/@parameterValues.7"); //$NON-NLS-1$
		expectedAbsNames.add("/Root/ABC_Impl_preconfigured/Con/@parameterValues.8"); //$NON-NLS-1$
		expectedAbsNames.add("/Root/ABC_Impl_recommended/Con/@parameterValues.0"); //$NON-NLS-1$
	
		// The expected indexes above refer to this file's parameterValues lists.
		inputTestModel = "/input/BundleConfiguration/IntegerParameterValue.arxml"; //$NON-NLS-1$
	}
}
