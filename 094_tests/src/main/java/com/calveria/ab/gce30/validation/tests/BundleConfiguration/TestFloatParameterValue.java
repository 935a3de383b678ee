/*
 * Tests the floatParameterValue constraint on FloatValue_3x elements at error severity.
 * initializeData lists four expected parameter-value paths and the FloatParameterValue.arxml
 * input.
 */
package com.calveria.ab.gce30.validation.tests.BundleConfiguration;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestFloatParameterValue extends TestcaseImpl {

	public TestFloatParameterValue() {
		super("com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration.floatParameterValue.autosar3x.ecucdescription.FloatValue_3x", //$NON-NLS-1$
		      "Configuration/BundleConfiguration", "", IStatus.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void initializeData() throws Exception {
		
		expectedAbsNames = new ArrayList<String>();
		
		// Three entries fall under ABC_Impl_preconfigured, at indexes 4, 7 and 8. Only one falls
		// under ABC_Impl_recommended, at index 4, so the two configurations are not expected to
		// match.
		expectedAbsNames.add("/Root/ABC_Impl_preconfigured/Con/@parameterValues.4"); //$NON-NLS-1$
		expectedAbsNames.add("/Root/ABC_Impl_preconfigured/Con/@parameterValues.7"); //$NON-NLS-1$
		expectedAbsNames.add("/Root/ABC_Impl_preconfigured/Con/@parameterValues.8"); //$NON-NLS-1$
		expectedAbsNames.add("/Root/ABC_Impl_recommended/Con/@parameterValues.4"); //$NON-NLS-1$
		
		// The indexes above point into parameterValues lists of this model, so replacing the file
		// means rechecking all four of them.
		inputTestModel = "/input/BundleConfiguration/FloatParameterValue.arxml"; //$NON-NLS-1$
	}
}
