/*
 * Sets up a TestcaseImpl case for rule SWVR2024, with the rule identifier in the constructor and
 * two expected names plus the SWVR2024 input path in initializeData.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2024_Rte_Exit extends TestcaseImpl {
    public Test_SWVR2024_Rte_Exit() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2024_Rte_Exit.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		// Only EA2 follows the rule identifier here, while the SWVR2023 Rte_Enter case lists both
		// EA1 and EA2.
		this.expectedAbsNames.add("SWVR2024");
		this.expectedAbsNames.add("Rte_Exit_EA2");
		this.inputTestModel = "/input/APICall/SWVR2024";
    }
}
