package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR2008 Rte_Send has to be called with a valid hardcoded field name, that is defined in the
 * header. [SWS_Rte_06987]'
 */
public class Test_SWVR2008_Rte_Send extends TestcaseImpl {

    public Test_SWVR2008_Rte_Send() {
        // This id is in the API-call rule set and checks whole translation units.
        super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2008_Rte_Send." +
        	      "org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21",
                  "SCVT",
                  "", 
                  4);
    }

    @Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();

        // Three entries: the rule code, then the valid-looking name and the invalid one.
        expectedAbsNames.add("SWVR2008"); //  Port: PPortSR
        		                          //  Rte_Send_PPortSR_xyz
        									
        expectedAbsNames.add("Rte_Send_PPortSR_xyz");
        
        //  Error: No Rte_Send_<interfacePrototypeName>_xyz operation found for Port 
        //		               : PPortSR
        //		        Invalid operation: Rte_Send_PPortSR_235
        expectedAbsNames.add("Rte_Send_PPortSR_235");

        // API-call inputs share the /input/APICall folder, one subfolder per rule.
        inputTestModel = "/input/APICall/SWVR2008";
    }
}
