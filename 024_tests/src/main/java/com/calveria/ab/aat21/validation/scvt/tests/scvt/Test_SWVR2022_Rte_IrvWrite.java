/*
 * Declares one SCVT test case: a rule identifier goes to the base constructor, and initializeData
 * sets the expected name list and the input model path.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2022_Rte_IrvWrite extends TestcaseImpl {


  public Test_SWVR2022_Rte_IrvWrite() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2022_Rte_IrvWrite.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR2022");
    expectedAbsNames.add("Rte_IrvWrite_Run1_WriteVarExplicit");
    expectedAbsNames.add("Rte_IrvWrite_Run2_WriteVarExplicit");
    // Three entries: the rule number, then the Run1 and Run2 forms of the same write name.
    inputTestModel = "/input/APICall/SWVR2022";       
  }

}
