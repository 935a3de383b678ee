/*
 * Sets up a TestcaseImpl case for rule SWVR2018. The constructor names the rule and its CDT
 * translation-unit type, and initializeData supplies the expected names and the SWVR2018 input
 * path.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2018_Rte_IRead extends TestcaseImpl {
    public Test_SWVR2018_Rte_IRead() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2018_Rte_IRead.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		// Rte_IRead_Run1_RPortSR_abc follows the rule identifier twice, which gives a three-entry
		// list.
		this.expectedAbsNames.add("SWVR2018");
		this.expectedAbsNames.add("Rte_IRead_Run1_RPortSR_abc");
		this.expectedAbsNames.add("Rte_IRead_Run1_RPortSR_abc");
		this.inputTestModel = "/input/APICall/SWVR2018";
    }
}
