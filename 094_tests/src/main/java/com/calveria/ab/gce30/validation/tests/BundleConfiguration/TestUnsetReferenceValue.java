/*
 * Tests the unsetConfigReferenceValue constraint on ConfigReferenceValue_3x elements at warning
 * severity. It expects every listed reference value of container Container in both ABCModule
 * configurations.
 */
package com.calveria.ab.gce30.validation.tests.BundleConfiguration;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestUnsetReferenceValue extends TestcaseImpl {

	public TestUnsetReferenceValue() {
		// The severity is IStatus.WARNING, the same as in the unset parameter value test.
		super("com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration.unsetConfigReferenceValue.autosar3x.ecucdescription.ConfigReferenceValue_3x", //$NON-NLS-1$
		      "Configuration/BundleConfiguration", "", IStatus.WARNING); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void initializeData() throws Exception {
		
		// The list ends up with ten entries: five per configuration.
		expectedAbsNames = new ArrayList<String>();
		
		// The preconfigured side lists referenceValues indexes 0 through 4, each step adding one,
		// for five entries.
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured/Container/@referenceValues.0");
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured/Container/@referenceValues.1");
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured/Container/@referenceValues.2"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured/Container/@referenceValues.3"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured/Container/@referenceValues.4"); //$NON-NLS-1$
		
		// The recommended side repeats the same five indexes, 0 through 4, so a change to the
		// count on one side should be weighed against the other.
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended/Container/@referenceValues.0"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended/Container/@referenceValues.1"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended/Container/@referenceValues.2"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended/Container/@referenceValues.3"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended/Container/@referenceValues.4"); //$NON-NLS-1$
	
		// The ten reference-value paths above refer to this input model.
		inputTestModel = "/input/BundleConfiguration/unsetReferenceValue30.arxml"; //$NON-NLS-1$
	}
}
