package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR1010 Application error codes that are supposed to be returned in functions shall only be
 * one-byte long, otherwise they are regarded as usual data types. [SWS_Rte_07527]'
 */
public class Test_SWVR1010_ApplicationErrorCode extends TestcaseImpl {

    public Test_SWVR1010_ApplicationErrorCode() {
        // This id checks function definitions returning application error codes.
        super("com.calveria.ab.aat21.validation.scvt.Rules1xxxForSCVT.cpAstSWVR1010_Application_error_codes." +
        	      "org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_21",
                  "SCVT", 
                  "", 
                  4);
    }

    @Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();

        // The list holds only the rule code, so this test names no entity.
        expectedAbsNames.add("SWVR1010"); //  kernel_ApplicationException_TypeDef
        
        inputTestModel = "/input/SWVR1010_ApplicationErrorCode";
    }
}
