/*
 * Tests the missingContainerInModuleConfiguration constraint on ModuleConfiguration_3x elements at
 * error severity. The expected paths are the module configurations themselves, not containers
 * within them.
 */
package com.calveria.ab.gce30.validation.tests.BundleConfiguration;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestMissingContainerInModuleConfiguration extends TestcaseImpl {
	
	public TestMissingContainerInModuleConfiguration() {
		
		super("com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration.missingContainerInModuleConfiguration.autosar3x.ecucdescription.ModuleConfiguration_3x", //$NON-NLS-1$
		      "Configuration/BundleConfiguration", "", IStatus.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void initializeData() throws Exception {
		
		expectedAbsNames = new ArrayList<String>();
		
		// Two entries, CanIf_Impl_preconfigured and CanIf_Impl_recommended, each directly under
		// /RootBMD.
		expectedAbsNames.add("/RootBMD/CanIf_Impl_preconfigured"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/CanIf_Impl_recommended"); //$NON-NLS-1$
		
		// The file name begins with a lowercase letter, unlike most inputs in this package, and
		// the path must match it as written.
		inputTestModel = "/input/BundleConfiguration/missingContainerInModuleConfiguration30.arxml"; //$NON-NLS-1$
	}
}
