/*
 * Defines a single SCVT test case by handing a rule identifier to the base class and setting the
 * expected names and input folder in initializeData.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2029_Rte_NPorts extends TestcaseImpl {


  public Test_SWVR2029_Rte_NPorts() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2029_Rte_NPorts.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR2029");
    expectedAbsNames.add("Rte_NPorts_CSInterface2_P");
    expectedAbsNames.add("Rte_NPorts_CSInterface_P");
    expectedAbsNames.add("Rte_NPorts_SRInterface_P");
    // This is the same input folder used by the PortHandle and Ports tests for SWVR2029; only the
    // rule identifier and expected names differ.
    inputTestModel = "/input/APICall/SWVR2029";       
  }

}
