/*
 * Sets up a TestcaseImpl case for rule SWVR2026. Its identifier sits under Rules2xxxOthersForSCVT
 * and names the CDT IASTFunctionDefinition type rather than the translation unit.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2026_StaticVariables extends TestcaseImpl {
    public Test_SWVR2026_StaticVariables() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxxOthersForSCVT.cpAstSWVR2026_Static_Variables.org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_3x", "SCVT", "", 4); 
    }
    
    @Override
    protected void initializeData() throws Exception {
  		this.expectedAbsNames = new ArrayList<String>();
		// A single name, RunnableEntity, follows the rule identifier. The input folder name
		// carries a suffix after the rule number.
		this.expectedAbsNames.add("SWVR2026");
		this.expectedAbsNames.add("RunnableEntity");
		this.inputTestModel = "/input/APICall/SWVR2026_StaticVariables";
    }
}
