/*
 * Sets up a TestcaseImpl case for rule SWVR2017. initializeData replaces expectedAbsNames with a
 * new list and points inputTestModel at the SWVR2017 input folder.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2017_Rte_IWrite extends TestcaseImpl {
    public Test_SWVR2017_Rte_IWrite() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2017_Rte_IWrite.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
 		// After the rule identifier come one Rte_IWrite name for Run2 and one Run1 name that is
 		// added twice, four entries in all.
 		this.expectedAbsNames.add("SWVR2017");
		this.expectedAbsNames.add("Rte_IWrite_Run2_PPortSR2_abc");
		this.expectedAbsNames.add("Rte_IWrite_Run1_PPortSR_xyz");
		this.expectedAbsNames.add("Rte_IWrite_Run1_PPortSR_xyz");
		this.inputTestModel = "/input/APICall/SWVR2017";
    }
}
