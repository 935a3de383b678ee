/*
 * Sets up a TestcaseImpl case for rule SWVR2028. The constructor passes an identifier under
 * Rules2xxx3xxxOnApiCallsForSCVT that is tied to the CDT IASTFunctionDefinition type, and
 * initializeData sets four expected names.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2028_ReturnType_RunnableEntityFunction extends TestcaseImpl {
    public Test_SWVR2028_ReturnType_RunnableEntityFunction() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2028_Runnable_Function_ReturnedType.org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
    	this.expectedAbsNames = new ArrayList<String>();
		// Three function names follow the rule identifier, one each for long, boolean and
		// Std_ReturnType, with no repeats.
		this.expectedAbsNames.add("SWVR2028");
		this.expectedAbsNames.add("f_return_long");
		this.expectedAbsNames.add("f_return_boolean");
		this.expectedAbsNames.add("f_return_Std_ReturnType");
		this.inputTestModel = "/input/APICall/SWVR2028_ReturnType";
    }
}
