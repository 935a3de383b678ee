/*
 * Sets up a TestcaseImpl case for rule SWVR2015. The constructor gives the rule identifier,
 * "SCVT", an empty string and 4, and initializeData sets the expected names and the SWVR2015 input
 * path.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2015_Rte_Pim extends TestcaseImpl {
    public Test_SWVR2015_Rte_Pim() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2015_Rte_Pim.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		// After the rule identifier, Rte_Pim_PerInstanceMemory is added twice, so the list holds
		// three entries.
		this.expectedAbsNames.add("SWVR2015");
		this.expectedAbsNames.add("Rte_Pim_PerInstanceMemory" );
		this.expectedAbsNames.add("Rte_Pim_PerInstanceMemory" );
		this.inputTestModel = "/input/APICall/SWVR2015";
    }
}
