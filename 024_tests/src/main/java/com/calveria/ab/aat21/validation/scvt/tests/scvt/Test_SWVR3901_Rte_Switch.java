/*
 * Configures a single SCVT test case: the constructor supplies a rule identifier, and
 * initializeData assigns the expected names and the input model path.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR3901_Rte_Switch extends TestcaseImpl {


  public Test_SWVR3901_Rte_Switch() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR3901_Rte_Switch.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR3901");
    expectedAbsNames.add("Rte_Switch_PPortMODE_ModeTest");
    // The two Rte_Switch names differ only in their port part, MODE versus MODE12.
    expectedAbsNames.add("Rte_Switch_PPortMODE12_ModeTest");
    inputTestModel = "/input/APICall/SWVR3901";       
  }

}
