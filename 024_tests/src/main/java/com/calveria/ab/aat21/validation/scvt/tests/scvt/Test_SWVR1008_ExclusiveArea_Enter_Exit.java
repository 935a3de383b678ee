package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR1008 Exclusive Areas shall have enter and exit calls all code paths. [SWS_Rte_02570]'
 */
public class Test_SWVR1008_ExclusiveArea_Enter_Exit extends TestcaseImpl {

    public Test_SWVR1008_ExclusiveArea_Enter_Exit() {
        // This id checks function definitions, where enter and exit calls of exclusive areas are
        // traced.
        super("com.calveria.ab.aat21.validation.scvt.Rules1xxxForSCVT.cpAstSWVR1008_ExclusiveArea_Enter_Exit." +
        	      "org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_21",
                  "SCVT",
                  "", 
                  4);
    }

    @Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();

        // The rule code, two area names and a message fragment make four entries.
        expectedAbsNames.add("SWVR1008"); //  Exclusive Area EA1 can't be entered at the end of the function, 
        		                          //  Exclusive Areas [Name, Name, Name, ...] are entered but possibly not 
        		                          //  exited before.
        expectedAbsNames.add("EA3");
        expectedAbsNames.add("EA4");
        // This is a phrase from the message text, not an entity name.
        expectedAbsNames.add("entered but possibly not exited");
        
        inputTestModel = "/input/SWVR1008_ExclusiveArea_Enter_Exit";
    }
}
