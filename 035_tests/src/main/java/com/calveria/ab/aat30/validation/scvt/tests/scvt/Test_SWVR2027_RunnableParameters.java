/*
 * Sets up a TestcaseImpl case for rule SWVR2027. Its identifier sits under Rules2xxxOthersForSCVT
 * with the CDT IASTFunctionDefinition type, and initializeData sets six expected names and the
 * input path.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2027_RunnableParameters extends TestcaseImpl {
    public Test_SWVR2027_RunnableParameters() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxxOthersForSCVT.cpAstSWVR2027_RunnableEntity_ParameterContents_Names.org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
  		this.expectedAbsNames = new ArrayList<String>();
  		// Five argument names follow the rule identifier. Argument3 is added twice, so the list
  		// holds Argument31, Argument2, Argument3, Argument3 and Boolean1.
  		this.expectedAbsNames.add("SWVR2027");
		this.expectedAbsNames.add("Argument31");
		this.expectedAbsNames.add("Argument2");
		this.expectedAbsNames.add("Argument3");
		this.expectedAbsNames.add("Argument3");
		this.expectedAbsNames.add("Boolean1");
 		this.inputTestModel = "/input/APICall/SWVR2027_RunnableParameter";
    }
}
