/*
 * Builds a single SCVT test case: a rule identifier goes to the base class, and initializeData
 * records the expected names and the input model folder.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2032_Rte_Invalidate extends TestcaseImpl {


  public Test_SWVR2032_Rte_Invalidate() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2032_Rte_Invalidate.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR2032");
    expectedAbsNames.add("Rte_Invalidate_PPortSR_abc");
    // The duplicate add leaves three entries, the last two identical.
    expectedAbsNames.add("Rte_Invalidate_PPortSR_abc");
    inputTestModel = "/input/APICall/SWVR2032";       
  }

}
