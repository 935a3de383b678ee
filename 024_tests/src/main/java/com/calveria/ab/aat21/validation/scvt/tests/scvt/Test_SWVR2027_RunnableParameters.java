/*
 * Declares a single SCVT test case whose constructor passes a function-definition rule identifier
 * and whose initializeData lists expected names and the input folder.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2027_RunnableParameters extends TestcaseImpl {

  public Test_SWVR2027_RunnableParameters() {
    super("com.calveria.ab.aat21.validation.scvt.Rules2xxxOthersForSCVT.cpAstSWVR2027_RunnableEntity_ParameterContents_Names.org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_21", "SCVT", "", 4);
  }
    
  @Override
  protected void initializeData() throws Exception {
    expectedAbsNames = new ArrayList<String>();
    expectedAbsNames.add("SWVR2027");
    expectedAbsNames.add("Argument31");
    expectedAbsNames.add("Argument2");
    expectedAbsNames.add("Argument3");
    // Argument3 is added twice, so the list ends with six entries, including one duplicate.
    expectedAbsNames.add("Argument3");
    expectedAbsNames.add("Boolean1");
    // The input path lies directly under /input, not under /input/APICall.
    inputTestModel = "/input/SWVR2027_RunnableParameter";    
  }

}
