/*
 * Tests the tooManyContainer constraint on Container_3x elements at error severity. initializeData
 * lists six expected container paths and the TooManyContainer30.arxml input.
 */
package com.calveria.ab.gce30.validation.tests.BundleConfiguration;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestTooManyContainer extends TestcaseImpl {

	public TestTooManyContainer() {
		super("com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration.tooManyContainer.autosar3x.ecucdescription.Container_3x", //$NON-NLS-1$
		      "Configuration/BundleConfiguration", "", IStatus.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void initializeData() throws Exception {
		
		expectedAbsNames = new ArrayList<String>();
		
		// Entries come in pairs: each container name appears as is and again with a trailing 0,
		// such as SupCon and SupCon0. That makes three pairs under three different parents.
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured/ParamConfCon/SupCon"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured/ParamConfCon/SupCon0"); //$NON-NLS-1$
		// The recommended pair is at ParamConfCon level. The preconfigured pair above is one level
		// deeper, under ParamConfCon.
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended/ParamConfCon"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended/ParamConfCon0"); //$NON-NLS-1$
		// The Can pair is listed only for Can_Impl_preconfigured; no Can_Impl_recommended path is
		// expected.
		expectedAbsNames.add("/RootBMD/Can_Impl_preconfigured/CanConfigSet"); //$NON-NLS-1$	
		expectedAbsNames.add("/RootBMD/Can_Impl_preconfigured/CanConfigSet0"); //$NON-NLS-1$
	
		inputTestModel = "/input/BundleConfiguration/TooManyContainer30.arxml"; //$NON-NLS-1$
	}
}
