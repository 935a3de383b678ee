package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR2010:Rte_Feedback has to be called with a valid hardcoded field name, that is defined in
 * the header. [SWS_Rte_06993]'
 */
public class Test_SWVR2010_Rte_Feedback extends TestcaseImpl {

    public Test_SWVR2010_Rte_Feedback() {
        // This id is in the API-call rule set and checks whole translation units.
        super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2010_Rte_Feedback." +
        	      "org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21",
                  "SCVT",
                  "", 
                  4);
    }

    @Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();

        // Three entries: the rule code and Rte_Feedback_PPortSR_abc twice. The list keeps both
        // copies, so the name counts as two entries.
        expectedAbsNames.add("SWVR2010"); //  Port: PPortSR
		                                  //  ProcessedData
		                                  //  Field: abc
		                                  //  Rte_Feedback_PPortSR_abc
		                                  // Rte_Feedback_PPortSR_abc
        expectedAbsNames.add("Rte_Feedback_PPortSR_abc");
        
        //  Error: Rte_Feedback has to be called with a valid hardcoded field name, that 
        //		is defined port 'PPortSR' in the Rte implementation file : SWS_Run1_run.c
        //		Invalid name: Rte_Feedback_PPortSR_abc
        //		Allowed names:
        //		ProcessedData
        expectedAbsNames.add("Rte_Feedback_PPortSR_abc");
        
        // This is the input under /input/APICall for SWVR2010.
        inputTestModel = "/input/APICall/SWVR2010";
    }
}
