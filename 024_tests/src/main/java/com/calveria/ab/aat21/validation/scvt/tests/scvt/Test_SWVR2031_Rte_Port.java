/*
 * Declares one SCVT test case whose constructor gives the base class a rule identifier and whose
 * initializeData sets the expected names and input path.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2031_Rte_Port extends TestcaseImpl {


  public Test_SWVR2031_Rte_Port() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2031_Rte_Port.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR2031");
    expectedAbsNames.add("Rte_Port_PPortCS2");
    expectedAbsNames.add("Rte_Port_PPortCS");
    // Two P-port names and one R-port name follow the rule number, four entries in all.
    expectedAbsNames.add("Rte_Port_RPortCS2");
    inputTestModel = "/input/APICall/SWVR2031";       
  }

}
