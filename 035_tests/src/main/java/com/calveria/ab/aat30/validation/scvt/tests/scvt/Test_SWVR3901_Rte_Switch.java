/*
 * Sets up a TestcaseImpl case for rule SWVR3901, the only 3xxx-numbered rule among these cases.
 * initializeData sets three expected names and the SWVR3901 input path.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR3901_Rte_Switch extends TestcaseImpl {
    public Test_SWVR3901_Rte_Switch() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR3901_Rte_Switch.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
  		this.expectedAbsNames = new ArrayList<String>();
 		// Two Rte_Switch names follow the rule identifier, one for PPortMODE and one for
 		// PPortMODE12, both ending in ModeTest.
 		this.expectedAbsNames.add("SWVR3901");
		this.expectedAbsNames.add("Rte_Switch_PPortMODE_ModeTest");
		this.expectedAbsNames.add("Rte_Switch_PPortMODE12_ModeTest");
		this.inputTestModel = "/input/APICall/SWVR3901";
    }
}
