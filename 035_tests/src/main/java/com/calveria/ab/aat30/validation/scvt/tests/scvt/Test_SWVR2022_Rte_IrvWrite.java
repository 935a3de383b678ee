/*
 * Sets up a TestcaseImpl case for rule SWVR2022, the write counterpart of the SWVR2021 case.
 * initializeData sets three expected names and the SWVR2022 input path.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2022_Rte_IrvWrite extends TestcaseImpl {
    public Test_SWVR2022_Rte_IrvWrite() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2022_Rte_IrvWrite.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
 		this.expectedAbsNames = new ArrayList<String>();
 		// WriteVarExplicit is expected once each for Run1 and Run2, following the rule identifier.
 		this.expectedAbsNames.add("SWVR2022");
 		this.expectedAbsNames.add("Rte_IrvWrite_Run1_WriteVarExplicit");
 		this.expectedAbsNames.add("Rte_IrvWrite_Run2_WriteVarExplicit");
		this.inputTestModel = "/input/APICall/SWVR2022";
    }
}
