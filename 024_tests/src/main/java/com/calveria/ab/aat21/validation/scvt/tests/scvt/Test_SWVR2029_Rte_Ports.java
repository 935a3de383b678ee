/*
 * Sets up a single SCVT test case, supplying a rule identifier to the base constructor and listing
 * the expected names and input folder in initializeData.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2029_Rte_Ports extends TestcaseImpl {


  public Test_SWVR2029_Rte_Ports() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2029_Rte_Ports.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR2029");
    expectedAbsNames.add("Rte_Ports_CSInterface2_P");
    expectedAbsNames.add("Rte_Ports_CSInterface_P");
    // Only CSInterface2 appears with both a _P and an _R name here, which gives four entries.
    expectedAbsNames.add("Rte_Ports_CSInterface2_R");
    inputTestModel = "/input/APICall/SWVR2029";       
  }

}
