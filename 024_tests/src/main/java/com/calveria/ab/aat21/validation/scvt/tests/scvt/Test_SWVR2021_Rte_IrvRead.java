/*
 * Sets up a single SCVT test case whose constructor gives the base class a rule identifier and
 * whose initializeData fills the expected names and input folder.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2021_Rte_IrvRead extends TestcaseImpl {


  public Test_SWVR2021_Rte_IrvRead() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2021_Rte_IrvRead.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    // This first entry repeats the SWVR number that also appears inside the constructor's rule
    // identifier.
    expectedAbsNames.add("SWVR2021");
    expectedAbsNames.add("Rte_IrvRead_Run1_ReadVarExplicit");
    expectedAbsNames.add("Rte_IrvRead_Run2_ReadVarExplicit");
    inputTestModel = "/input/APICall/SWVR2021";       
  }

}
