/*
 * Defines a single SCVT test case by giving the base constructor a rule identifier and filling, in
 * initializeData, the expected names and the input model folder.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2017_Rte_IWrite extends TestcaseImpl {


  public Test_SWVR2017_Rte_IWrite() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2017_Rte_IWrite.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR2017");
    expectedAbsNames.add("Rte_IWrite_Run2_PPortSR2_abc");
    expectedAbsNames.add("Rte_IWrite_Run1_PPortSR_xyz");
    // The Run1 name is added twice and the Run2 name once, so the list holds four entries in
    // insertion order.
    expectedAbsNames.add("Rte_IWrite_Run1_PPortSR_xyz");
    inputTestModel = "/input/APICall/SWVR2017";       
  }

}
