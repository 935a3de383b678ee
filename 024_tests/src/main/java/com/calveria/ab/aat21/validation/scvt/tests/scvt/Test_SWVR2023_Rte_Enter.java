/*
 * Defines a single SCVT test case by passing a rule identifier to the base class and listing the
 * expected names and input folder in initializeData.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2023_Rte_Enter extends TestcaseImpl {


  public Test_SWVR2023_Rte_Enter() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2023_Rte_Enter.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR2023");
    expectedAbsNames.add("Rte_Enter_EA1");
    // The two Rte_Enter names differ only in their EA1 and EA2 suffixes, giving three entries.
    expectedAbsNames.add("Rte_Enter_EA2");
    inputTestModel = "/input/APICall/SWVR2023";       
  }

}
