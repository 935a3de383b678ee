/*
 * Sets up one SCVT test case by giving the base class a rule identifier and filling the expected
 * names and input folder in initializeData.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR3902_Rte_IInvalidate extends TestcaseImpl {


  public Test_SWVR3902_Rte_IInvalidate() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR3902_Rte_IInvalidate.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR3902");
    expectedAbsNames.add("Rte_IInvalidate_Run1_PPortSR2_abc");
    expectedAbsNames.add("Rte_IInvalidate_Run1_PPortSR_xyz");
    // Two Run1 names and one Run2 name follow the rule number, all distinct, giving four entries.
    expectedAbsNames.add("Rte_IInvalidate_Run2_PPort_abc");
    inputTestModel = "/input/APICall/SWVR3902";       
  }

}
