/*
 * Declares one SCVT test case whose constructor supplies a rule identifier and whose
 * initializeData sets the expected names and the folder of the input model.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2018_Rte_IRead extends TestcaseImpl {


  public Test_SWVR2018_Rte_IRead() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2018_Rte_IRead.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR2018");
    expectedAbsNames.add("Rte_IRead_Run1_RPortSR_abc");
    // Repeating the entry leaves three items in the list, the second and third being the same
    // string.
    expectedAbsNames.add("Rte_IRead_Run1_RPortSR_abc");
    inputTestModel = "/input/APICall/SWVR2018";       
  }

}
