package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR1007 The runnable function prototype created by the generator for Triggering Runnable-
 * Entities shall have default parameter 'context pointer'. [SWS_RTE_02781]'
 */
public class Test_SWVR1007_Triggering_RunnableEntity extends TestcaseImpl {

    public Test_SWVR1007_Triggering_RunnableEntity() {
        // This id checks function definitions in the C input.
        super("com.calveria.ab.aat21.validation.scvt.Rules1xxxForSCVT.cpAstSWVR1007_Triggering_Runnables." +
        	      "org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_21",
                  "SCVT", 
                  "", 
                  4);
    }

    @Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();

        // Three entries: the rule code, then the two function names.
        expectedAbsNames.add("SWVR1007"); //  /input/SWVR1007_Triggering_RunnableEntity/LightControl.c
        		                          //  triggered Font Allowed	        		
        		                          //  default 'Context pointer' parameter NOT found
        expectedAbsNames.add("f_runnableEntity");
        // automatic_LightControl is listed next to f_runnableEntity, so both functions are
        // expected.
        expectedAbsNames.add("automatic_LightControl");
        
        inputTestModel = "/input/SWVR1007_Triggering_RunnableEntity";
    }
}
