/*
 * Tests the constraint with id segment tooManyConfigReferenceValue on Container_3x elements at
 * error severity. Both expected paths come from the recommended configurations only.
 */
package com.calveria.ab.gce30.validation.tests.BundleConfiguration;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestTooManyReferenceValue extends TestcaseImpl {

	public TestTooManyReferenceValue() {
		super("com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration.tooManyConfigReferenceValue.autosar3x.ecucdescription.Container_3x", //$NON-NLS-1$
		      "Configuration/BundleConfiguration", "", IStatus.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void initializeData() throws Exception {
		
		expectedAbsNames = new ArrayList<String>();
		
		// Only recommended paths appear: ParamConfCon under ABCModule and CanController inside
		// CanConfigSet under Can.
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended/ParamConfCon"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/Can_Impl_recommended/CanConfigSet/CanController"); //$NON-NLS-1$
	
		// The file name uses ConfigReferenceValue, matching the constraint id rather than the
		// class name.
		inputTestModel = "/input/BundleConfiguration/TooManyConfigReferenceValue30.arxml"; //$NON-NLS-1$
	}
}
