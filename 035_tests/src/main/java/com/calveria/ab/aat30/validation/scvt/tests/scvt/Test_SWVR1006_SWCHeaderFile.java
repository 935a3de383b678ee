/*
 * Builds the expected data for the SWVR1006 header-file rule, which is checked per translation
 * unit.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR1006_SWCHeaderFile extends TestcaseImpl {
	public Test_SWVR1006_SWCHeaderFile() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules1xxxForSCVT.cpAstSWVR1006__SWCHeaderFile.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// There are only two entries, the rule code and LightMaster, since the rule targets
		// IASTTranslationUnit rather than individual functions.
		expectedAbsNames.add("SWVR1006");
		expectedAbsNames.add("LightMaster");
		inputTestModel = "/input/SWVR1006_SWCHeaderFile";
	}	
}
