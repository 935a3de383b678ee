/*
 * Sets up a TestcaseImpl case for rule SWVR2023. The constructor passes the rule identifier, and
 * initializeData lists the expected names and the SWVR2023 input path.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2023_Rte_Enter extends TestcaseImpl {
    public Test_SWVR2023_Rte_Enter() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2023_Rte_Enter.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
     	this.expectedAbsNames = new ArrayList<String>();
		// Two distinct Rte_Enter names, EA1 and EA2, follow the rule identifier, and neither is
		// repeated.
		this.expectedAbsNames.add("SWVR2023");
		this.expectedAbsNames.add("Rte_Enter_EA1");
		this.expectedAbsNames.add("Rte_Enter_EA2");
		this.inputTestModel = "/input/APICall/SWVR2023";
    }
}
