/*
 * Sets up a TestcaseImpl case for rule SWVR2019. The constructor passes the rule identifier to the
 * superclass, and initializeData sets seven expected names and the SWVR2019 input path.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2019_Rte_IrvIRead extends TestcaseImpl {
    public Test_SWVR2019_Rte_IrvIRead() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2019_Rte_IrvIRead.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		// Six distinct Rte_IrvIRead names follow the rule identifier. They cover Run1, Run2 and
		// Run3 with no repeats, unlike the duplicated entries in the SWVR2014 and SWVR2015 cases.
		this.expectedAbsNames.add("SWVR2019");
		this.expectedAbsNames.add("Rte_IrvIRead_Run2_ReadVarImplicit3");
		this.expectedAbsNames.add("Rte_IrvIRead_Run2_ReadVarImplicit2");
		this.expectedAbsNames.add("Rte_IrvIRead_Run1_ReadVarExplicit3");
		this.expectedAbsNames.add("Rte_IrvIRead_Run1_ReadVarExplicit2");
		this.expectedAbsNames.add("Rte_IrvIRead_Run1_ReadVarImplicit2");
		this.expectedAbsNames.add("Rte_IrvIRead_Run3_ReadExplicit3");
		this.inputTestModel = "/input/APICall/SWVR2019";
    }
}
