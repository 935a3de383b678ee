/*
 * Test case for SWVR1001 applied to C function definitions parsed by CDT from the
 * /input/SWVR1001_CProject sources.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR1001:Runnable_Parameters_Instance_Handle'
 * 
 * Test for CDT entities 
 */
public class Test_SWVR1001_Project extends TestcaseImpl {

    public Test_SWVR1001_Project() {
        // This is the same rule number as the Model variant, but the rule id selects the AST check
        // on IASTFunctionDefinition.
        super("com.calveria.ab.aat21.validation.scvt.Rules1xxxForSCVT.cpAstSWVR1001_Runnable_Parameters_Instance_Handle." +
        	      "org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_21", 
                  "SCVT", 
                  "", 
                  4);
    }

    @Override
    protected void initializeData() throws Exception {
        // The rule code comes first, followed by three C function names from the input sources.
        expectedAbsNames = new ArrayList<String>();

        expectedAbsNames.add("SWVR1001"); // f_Rte_Instance_notAsFirstParam
        expectedAbsNames.add("f_Rte_Instance_notAsFirstParam");
        expectedAbsNames.add("f_not_Rte_Instance");
        expectedAbsNames.add("fS_with_Rte_Instance_fistParam");
        
        inputTestModel = "/input/SWVR1001_CProject";
    }
}
