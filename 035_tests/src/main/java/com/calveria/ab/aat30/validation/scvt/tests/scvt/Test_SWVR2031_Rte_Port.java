/*
 * Sets up a TestcaseImpl case for rule SWVR2031. The constructor passes the rule identifier, and
 * initializeData sets four expected names and the SWVR2031 input path.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2031_Rte_Port extends TestcaseImpl {
    public Test_SWVR2031_Rte_Port() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2031_Rte_Port.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		// Three distinct Rte_Port names follow the rule identifier: two for PPort entries and one
		// for RPortCS2.
		this.expectedAbsNames.add("SWVR2031");
		this.expectedAbsNames.add("Rte_Port_PPortCS2");
		this.expectedAbsNames.add("Rte_Port_PPortCS");
		this.expectedAbsNames.add("Rte_Port_RPortCS2");
		this.inputTestModel = "/input/APICall/SWVR2031";
    }
}
