/*
 * Configures one SCVT test case: the constructor supplies a rule identifier, and initializeData
 * assigns the expected names and the input model path.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2024_Rte_Exit extends TestcaseImpl {


  public Test_SWVR2024_Rte_Exit() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2024_Rte_Exit.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR2024");
    expectedAbsNames.add("Rte_Exit_EA1");
    // Mirrors the Rte_Exit name above with an EA2 suffix, so the list has three entries.
    expectedAbsNames.add("Rte_Exit_EA2");
    inputTestModel = "/input/APICall/SWVR2024";       
  }

}
