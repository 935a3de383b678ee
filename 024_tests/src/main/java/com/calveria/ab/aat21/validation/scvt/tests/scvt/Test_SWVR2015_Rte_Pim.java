/*
 * Sets up one SCVT test case: the constructor passes a rule identifier to the base class, and
 * initializeData assigns the inherited expected-name list and input model path.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * SWVR 2015
 * @ID SWVR2015
 */
public class Test_SWVR2015_Rte_Pim extends TestcaseImpl {

  
  public Test_SWVR2015_Rte_Pim() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2015_Rte_Pim.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR2015");
    expectedAbsNames.add("Rte_Pim_PerInstanceMemory");
    // The same name is added twice, and ArrayList keeps duplicates, so the list ends with three
    // entries, the last two equal.
    expectedAbsNames.add("Rte_Pim_PerInstanceMemory");
    inputTestModel = "/input/APICall/SWVR2015";
  }

}
