/*
 * Tests the choiceContainerDefMultiplicityAndConfiguration constraint on ModuleConfiguration_3x
 * elements at error severity. The constructor passes the constraint id and severity to
 * TestcaseImpl, and initializeData fills the inherited expectedAbsNames and inputTestModel fields.
 */
package com.calveria.ab.gce30.validation.tests.BundleConfiguration;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestChoiceContainerDefMultiplicityAndConfiguration extends TestcaseImpl {
	
	public TestChoiceContainerDefMultiplicityAndConfiguration() {
		
		// The second argument here is Configuration/BundleDefinition, where the other tests in
		// this package pass Configuration/BundleConfiguration.
		super("com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration.choiceContainerDefMultiplicityAndConfiguration.autosar3x.ecucdescription.ModuleConfiguration_3x", //$NON-NLS-1$
		      "Configuration/BundleDefinition", "", IStatus.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected void initializeData()  throws Exception {
		
		expectedAbsNames = new ArrayList<String>();
		
		// Both expected paths are module-level elements with no container segment: one ends in
		// ABCModule_Impl_preconfigured and one in ABCModule_Impl_recommended.
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_preconfigured"); //$NON-NLS-1$
		expectedAbsNames.add("/RootBMD/ABCModule_Impl_recommended"); //$NON-NLS-1$
		
		inputTestModel = "/input/BundleConfiguration/choiceContainerDefMultiplicityAndConfiguration30.arxml"; //$NON-NLS-1$
	}
}
