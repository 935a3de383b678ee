package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR2009 Rte_Write has to be called with a valid hardcoded field name, that is defined in the
 * header. [SWS_Rte_06983]'
 */
public class Test_SWVR2009_Rte_Write extends TestcaseImpl {

    public Test_SWVR2009_Rte_Write() {
        // This id is in the API-call rule set and checks whole translation units.
        super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2009_Rte_Write." +
        	      "org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21",
                  "SCVT",
                  "", 
                  4);
    }

    @Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();

        // Four entries: the rule code, Rte_Write_PPortSR_abc, Rte_Write_PPortSR_12, and
        // Rte_Write_PPortSR_abc again. The list keeps the repeat, so the count stays four.
        expectedAbsNames.add("SWVR2009"); //  Port: PPortSR
		                                  //  DE1
		                                  //  Field: name
		                                  //  Rte_Write_PPortSR_abc
		                                  // Rte_DRead_RPortSR_abc
        expectedAbsNames.add("Rte_Write_PPortSR_abc");
        
        //  Error: Rte_Write has to be called with a valid hardcoded field name, that is 
        //		defined in the
        //		RTE Header: CS_Run1_run.h
        //		Hardcoded Field name: 12
        //		Expected name candidates are:
        //		DE2
        expectedAbsNames.add("Rte_Write_PPortSR_12");
		
        //  Rte_Write_PPortSR_abc
        expectedAbsNames.add("Rte_Write_PPortSR_abc");
        
        // This is the input under /input/APICall for SWVR2009.
        inputTestModel = "/input/APICall/SWVR2009";
    }
}
