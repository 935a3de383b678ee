/*
 * Builds a single SCVT test case: a rule identifier goes to the base constructor, and
 * initializeData records the expected names and the input model location in inherited fields.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2019_Rte_IrvIRead extends TestcaseImpl {


  public Test_SWVR2019_Rte_IrvIRead() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2019_Rte_IrvIRead.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    // A new ArrayList is assigned on every call, so calling initializeData again replaces the
    // earlier contents instead of appending to them.
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR2019");
    expectedAbsNames.add("Rte_IrvIRead_Run2_ReadVarImplicit2");
    expectedAbsNames.add("Rte_IrvIRead_Run2_ReadVarImplicit6");
    expectedAbsNames.add("Rte_IrvIRead_Run1_ReadVarExplicit3");
    expectedAbsNames.add("Rte_IrvIRead_Run1_ReadVarExplicit2");
    expectedAbsNames.add("Rte_IrvIRead_Run1_ReadVarImplicit2");
    // Seven entries in all, none repeated; the Run2 names come before the Run1 names, following
    // insertion order rather than runnable number.
    expectedAbsNames.add("Rte_IrvIRead_Run3_ReadExplicit3");
    inputTestModel = "/input/APICall/SWVR2019";       
  }

}
