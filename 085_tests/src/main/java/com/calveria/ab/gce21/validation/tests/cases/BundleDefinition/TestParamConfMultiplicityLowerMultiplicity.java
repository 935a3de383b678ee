/*
 * Creates a TestcaseImpl for the lower-multiplicity constraint on ParamConfMultiplicity_21 at
 * ERROR severity; initializeData supplies the Funtion and Integer paths and the ARXML input path.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleDefinition;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestParamConfMultiplicityLowerMultiplicity extends TestcaseImpl {
	public TestParamConfMultiplicityLowerMultiplicity(){
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleDefinition.paramConfMultiplicityLowerMultiplicity.autosar21.ecucparameterdef.ParamConfMultiplicity_21",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		// The list is rebuilt on each call rather than cleared, so no entries carry over from an
		// earlier call.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ABC/Con/Funtion");
		expectedAbsNames.add("/Root/ABC/Con/Integer");
		
		inputTestModel = "/input/BundleDefinition/ParamConfMultiplicityLowerMultiplicity.arxml";
		
	}
}
