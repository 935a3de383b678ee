/*
 * Sets up a TestcaseImpl case for rule SWVR2032. The constructor gives the rule identifier, and
 * initializeData sets three expected names and the SWVR2032 input path.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2032_Rte_Invalidate extends TestcaseImpl {
    public Test_SWVR2032_Rte_Invalidate() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2032_Rte_Invalidate.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
 		this.expectedAbsNames = new ArrayList<String>();
 		// Rte_Invalidate_PPortSR_abc follows the rule identifier twice, and the ArrayList keeps
 		// both entries.
 		this.expectedAbsNames.add("SWVR2032");
 		this.expectedAbsNames.add("Rte_Invalidate_PPortSR_abc");
 		this.expectedAbsNames.add("Rte_Invalidate_PPortSR_abc");
		this.inputTestModel = "/input/APICall/SWVR2032";
    }
}
