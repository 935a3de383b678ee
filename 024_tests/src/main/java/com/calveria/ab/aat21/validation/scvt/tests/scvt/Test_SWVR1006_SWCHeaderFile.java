package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR1006 A header file containing the generation results shall be created for each SWC in
 * each ECU. [SWS_RTE_02510]'
 */
public class Test_SWVR1006_SWCHeaderFile extends TestcaseImpl {

	public Test_SWVR1006_SWCHeaderFile() {
		// This id checks whole translation units, and its rule name has a double underscore before
		// SWCHeaderFile.
		super("com.calveria.ab.aat21.validation.scvt.Rules1xxxForSCVT.cpAstSWVR1006__SWCHeaderFile."
			  + "org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21",
			  "SCVT",
			  "", 
			  4);
	}


	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();

		// Two entries: the rule code and the component name LightMaster.
		expectedAbsNames.add("SWVR1006");
		expectedAbsNames.add("LightMaster");
		
		inputTestModel = "/input/SWVR1006_SWCHeaderFile";
	}
}
