/*
 * Tests the enumerationParameterValue constraint on EnumerationValue_3x elements at error
 * severity. initializeData names two expected parameter-value paths and the
 * EnumerationParameterValue.arxml input.
 */
package com.calveria.ab.gce30.validation.tests.BundleConfiguration;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestEnumerationParameterValue extends TestcaseImpl {

	public TestEnumerationParameterValue() {
		super("com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration.enumerationParameterValue.autosar3x.ecucdescription.EnumerationValue_3x", //$NON-NLS-1$
		      "Configuration/BundleConfiguration", "", IStatus.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void initializeData() throws Exception {
		
		// A new list is assigned on each call, so entries from an earlier call never carry over.
		expectedAbsNames = new ArrayList<String>();
		
		// Both entries sit in the same container, Con, under /Root/ABC_Impl_preconfigured. The .0
		// and .1 suffixes select entries of its parameterValues by position.
		expectedAbsNames.add("/Root/ABC_Impl_preconfigured/Con/@parameterValues.0"); //$NON-NLS-1$
		expectedAbsNames.add("/Root/ABC_Impl_preconfigured/Con/@parameterValues.1"); //$NON-NLS-1$	
		
		inputTestModel = "/input/BundleConfiguration/EnumerationParameterValue.arxml"; //$NON-NLS-1$
	}
}
