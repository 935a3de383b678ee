/*
 * Configures one SCVT test case, passing a rule identifier to the base class and setting the
 * expected names and input model path in initializeData.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2020_Rte_IrvIWrite extends TestcaseImpl {


  /**
   * The identifier's final segment names the Eclipse CDT interface IASTTranslationUnit, followed
   * by the suffix _21.
   */
  public Test_SWVR2020_Rte_IrvIWrite() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2020_Rte_IrvIWrite.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR2020");
    expectedAbsNames.add("Rte_IrvIWrite_Run3_WriteVarImplicit0");
    expectedAbsNames.add("Rte_IrvIWrite_Run1_WriteVarExplicit3");
    expectedAbsNames.add("Rte_IrvIWrite_Run1_WriteVarExplicit2");
    expectedAbsNames.add("Rte_IrvIWrite_Run1_WriteVarImplicit2");
    // Six entries, all distinct: the rule number first, then five different Rte_IrvIWrite names.
    expectedAbsNames.add("Rte_IrvIWrite_Run3_WriteExplicit3");
    inputTestModel = "/input/APICall/SWVR2020";       
  }

}
