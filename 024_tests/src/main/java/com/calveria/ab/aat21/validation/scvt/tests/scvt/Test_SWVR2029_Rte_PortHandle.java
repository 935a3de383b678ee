/*
 * Configures one SCVT test case: the constructor passes a rule identifier, and initializeData
 * fills the inherited expected-name list and input model path.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2029_Rte_PortHandle extends TestcaseImpl {


  public Test_SWVR2029_Rte_PortHandle() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2029_Rte_PortHandle.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR2029");
    // Each of the three interfaces is added once with a _P suffix and once with an _R suffix, so
    // together with the rule number the list holds seven entries.
    expectedAbsNames.add("Rte_PortHandle_CSInterface_P");
    expectedAbsNames.add("Rte_PortHandle_CSInterface_R");
    expectedAbsNames.add("Rte_PortHandle_CSInterface2_P");
    expectedAbsNames.add("Rte_PortHandle_CSInterface2_R");
    expectedAbsNames.add("Rte_PortHandle_SRInterface_P");
    expectedAbsNames.add("Rte_PortHandle_SRInterface_R");
    inputTestModel = "/input/APICall/SWVR2029";       
  }

}
