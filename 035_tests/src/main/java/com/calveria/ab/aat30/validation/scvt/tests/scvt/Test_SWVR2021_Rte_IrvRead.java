/*
 * Sets up a TestcaseImpl case for rule SWVR2021. The constructor hands the rule identifier to the
 * superclass, and initializeData gives three expected names and the input path.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2021_Rte_IrvRead extends TestcaseImpl {
    public Test_SWVR2021_Rte_IrvRead() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2021_Rte_IrvRead.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
 		this.expectedAbsNames = new ArrayList<String>();
 		// ReadVarExplicit is expected under both Run1 and Run2, and each runnable adds one entry
 		// after the rule identifier.
 		this.expectedAbsNames.add("SWVR2021");
 		this.expectedAbsNames.add("Rte_IrvRead_Run1_ReadVarExplicit");
 		this.expectedAbsNames.add("Rte_IrvRead_Run2_ReadVarExplicit");
 		this.inputTestModel = "/input/APICall/SWVR2021";
    }
}
