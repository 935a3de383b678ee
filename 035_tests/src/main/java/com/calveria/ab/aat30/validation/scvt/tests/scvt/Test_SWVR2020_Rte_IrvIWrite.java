/*
 * Sets up a TestcaseImpl case for rule SWVR2020. initializeData sets six expected names and the
 * SWVR2020 input path, in the same pattern as the SWVR2019 IrvIRead case.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2020_Rte_IrvIWrite extends TestcaseImpl {
    public Test_SWVR2020_Rte_IrvIWrite() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2020_Rte_IrvIWrite.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		// Five distinct Rte_IrvIWrite names follow the rule identifier: two for Run3 and three for
		// Run1. Unlike SWVR2019, no Run2 name appears.
		this.expectedAbsNames.add("SWVR2020");
		this.expectedAbsNames.add("Rte_IrvIWrite_Run3_WriteVarImplicit0");
		this.expectedAbsNames.add("Rte_IrvIWrite_Run1_WriteVarExplicit3");
		this.expectedAbsNames.add("Rte_IrvIWrite_Run1_WriteVarExplicit2");
		this.expectedAbsNames.add("Rte_IrvIWrite_Run1_WriteVarImplicit2");
		this.expectedAbsNames.add("Rte_IrvIWrite_Run3_WriteExplicit3");
		this.inputTestModel = "/input/APICall/SWVR2020";
    }
}
