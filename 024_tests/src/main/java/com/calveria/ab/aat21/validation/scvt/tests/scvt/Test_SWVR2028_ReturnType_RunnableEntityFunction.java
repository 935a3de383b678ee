/*
 * Builds one SCVT test case: the base constructor gets a rule identifier, and initializeData
 * records the expected names and the input model path.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2028_ReturnType_RunnableEntityFunction extends TestcaseImpl {

    public Test_SWVR2028_ReturnType_RunnableEntityFunction() {
        // The identifier uses the API-call rule group but ends with IASTFunctionDefinition instead
        // of IASTTranslationUnit.
        super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2028_Runnable_Function_ReturnedType.org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_21", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();
        
        expectedAbsNames.add("SWVR2028");
        expectedAbsNames.add("f_return_long");
        expectedAbsNames.add("f_return_boolean");
        // Three function names follow the rule number, making four entries in all.
        expectedAbsNames.add("f_return_Std_ReturnType");
        inputTestModel = "/input/SWVR2028_ReturnType";    
   }

}
