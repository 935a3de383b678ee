/*
 * Runs the data prototype type rule against a bundled model and expects error-severity (4)
 * violations on exactly the two listed data elements.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_Calveria_DataElementPrototype extends TestcaseImpl {

	public Test_Calveria_DataElementPrototype() {
		super(
				"com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.check_dataprototype_type.autosar21.swcomponent.portinterface.DataElementPrototype_21",
				"Software Component/Type", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/SRInterface/char1");
		expectedAbsNames.add("/Root/SRInterface/DataElementChar");
		// Bundle-relative path; the model is copied into the project as TestModel.arxml before
		// validation.
		inputTestModel = "/input/softwareUnit/Calveria_DataElementPrototype.arxml";
	}
}
