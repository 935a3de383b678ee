/*
 * Sets up one SCVT test case, giving the base class a rule identifier and recording the expected
 * names and input folder in initializeData.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2026_StaticVariables extends TestcaseImpl {

  public Test_SWVR2026_StaticVariables() {
    // Unlike the API-call tests, this identifier sits under Rules2xxxOthersForSCVT and ends with
    // IASTFunctionDefinition, not IASTTranslationUnit.
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxxOthersForSCVT.cpAstSWVR2026_Static_Variables.org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR2026");
    expectedAbsNames.add("RunnableEntity");
    inputTestModel = "/input/SWVR2026_StaticVariables";     
  }

}
